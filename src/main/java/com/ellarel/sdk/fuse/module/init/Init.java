/*
 * Runs SDK initialization as a chain of asynchronous steps. The constructor stores the app
 * credentials in Common and prepares an MLHttpClient; init then shows a loading dialog and asks
 * MLCollect for an update check. Result code 101 leads to checkUpdate, which compares the server's
 * version code with the installed one and either shows an update prompt or moves on to
 * loadSdkConf; code 0 or any other code fails. loadSdkConf posts the package details and partner
 * mark to the SDK config URL, copies user and support fields from the reply into Common, and
 * reports success with the login platform. Outcomes reach the InitListener through success, fail
 * or update; the activity is held weakly, so a step stops without a callback once the activity is
 * gone.
 */
package com.ellarel.sdk.fuse.module.init;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.ellarel.sdk.MLInitParams;
import com.ellarel.sdk.collect.CollectCallback;
import com.ellarel.sdk.collect.MLCollect;
import com.ellarel.sdk.data.HttpClient;
import com.ellarel.sdk.data.JsonAnlysis;
import com.ellarel.sdk.data.MyCallBack;
import com.ellarel.sdk.data.RequestParamsUtils;
import com.ellarel.sdk.data.bean.SdkConf;
import com.ellarel.sdk.data.bean.UpdateConf;
import com.ellarel.sdk.fuse.Common;
import com.ellarel.sdk.fuse.URL;
import com.ellarel.sdk.http.MLHttpClient;
import com.ellarel.sdk.utils.MRecsource;
import com.ellarel.sdk.utils.Utils;

import java.lang.ref.WeakReference;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import org.json.JSONObject;

public class Init {
    /**
     * Held weakly so that pending callbacks do not keep the activity alive; each step reads it
     * again and may find null.
     */
    private WeakReference<Activity> activityWeakReference;
    InitListener listener;
    String parnertMark;
    private Dialog dialog;
    MLHttpClient client;



    public Init(Activity activity, MLInitParams initParams, String partnerMark, InitListener listener) {
        this.activityWeakReference = new WeakReference<>(activity);
        this.listener = listener;
        this.parnertMark = partnerMark;
        Common.appId = initParams.getAppid();
        Common.appKey = initParams.getAppkey();
        Common.gKey = initParams.getGkey();
        // payKey gets the same app key as appKey.
        Common.payKey = initParams.getAppkey();
        client = new MLHttpClient();
        // setContext may throw key-management or algorithm exceptions; they are only printed, so
        // construction completes either way.
        try {
            client.setContext(activity);
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
    }

    public void init(){
        loadUpdate();
    }

    /**
     * 检定更新
     */
    private void loadUpdate(){
        // The loading dialog is hidden later by sendFail, sendUpdate or the config response.
        showDialog();
        if(activityWeakReference.get()==null){
            return;
        }
        MLCollect.checkUpdate(activityWeakReference.get(), new CollectCallback() {
            @Override
            public void callback(Bundle bundle) {
                // A missing result_code defaults to 100, which falls into the unknown-error
                // branch; code 0 carries a message, and code 101 carries the update JSON.
                int result_code=bundle.getInt("result_code",100);
                if(result_code==0){
                    String msg=bundle.getString("msg");
                    sendFail(msg);
                }else if (result_code==101){
                    String result_json=bundle.getString("result_json");
                    checkUpdate(result_json);
                }else{
                    sendFail("未知错误，请尝试再次初始化游戏，或者重启应用。");
                }
            }
        });

    }
    /**
     * 检测更新
     */
    private void checkUpdate(String json){
        // An empty update JSON means there is nothing to compare, so configuration loads directly.
        if(TextUtils.isEmpty(json)){
            loadSdkConf();
            return;
        }
        PackageInfo info = Utils.getApplicationInfo(activityWeakReference.get());
        if(info==null){
            sendFail("页面异常,请重新拉起游戏");
            return;
        }

        int code = info.versionCode;

        UpdateConf mUpConf=UpdateConf.build(json);
        if(mUpConf!=null){
            if(mUpConf.isSuccess()&& mUpConf.getData()!=null){
                UpdateConf.DataBean updata= mUpConf.getData();
                // For example, installed code 5 and server "6" give 6 > 5, so the prompt is shown;
                // server "5" goes on to load config. An unsuccessful reply or missing data also
                // just loads config; only a null result from UpdateConf.build fails.
                int codeUp=Integer.parseInt(updata.getCode_version());
                if (codeUp> code) {
                    String compel=updata.getCompel();
                    showUpdate(codeUp,updata.getPackage_name(),compel,updata.getDownload_url());
                } else {
                    loadSdkConf();
                }
            }else{
                loadSdkConf();
                return;
            }
        }else{
            sendFail("初始化加载数据异常...");
        }
    }

    /**
     * 显示更新
     * @param code_version
     * @param package_name
     * @param compel
     * @param download_url
     */
    private void showUpdate(int code_version, String package_name, final String compel, final String download_url){
        // The prompt needs a live activity; without one the chain stops with no callback.
        final Activity activity=activityWeakReference.get();
        if(activity==null){
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("更新提示");
        builder.setIcon(activity.getApplicationInfo().icon);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Confirming reports update first, then opens download_url with ACTION_VIEW; a
                // launch error is only printed.
                sendUpdate();
                if(activityWeakReference.get()!=null){
                    try {
                        Uri uri = Uri.parse(download_url);
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        activityWeakReference.get().startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });


        // compel "0" marks an optional update, whose cancel button continues to loadSdkConf. Any
        // other value gives no cancel button and a non-cancelable dialog, so confirming is the
        // only way out.
        if("0".equals(compel)){
            builder.setMessage("检测到游戏有新版本，更新以获取更好的游戏体验。点击确定将启动系统下载器下载游戏，"
                    + "下载完成后请启动安装，如果已经下载将会启动安装器安装。");
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    loadSdkConf();
                }
            });
        }else{
            builder.setMessage("检测到游戏过旧，使用最新版才能获取游戏服务。点击确定将启动系统下载器下载游戏，"
                    + "下载完成后请启动安装。");
            builder.setCancelable(false);
        }
        builder.show();
    }


    private void showDialog() {
        if(activityWeakReference.get()!=null) {
            final Activity activity= activityWeakReference.get();
            // The dialog is built once and reused; the isShowing check avoids showing it a second
            // time while it is visible.
            if(dialog==null){
                dialog = new Dialog(activity,MRecsource.getStyleId(activity,"ml_Fuse_Dialog"));
                dialog.setContentView(MRecsource.getLayoutId(activity, "ml_fuse_dialog_loading"));
            }
            if(!dialog.isShowing()){
                dialog.show();
            }
        }
    }

    private void hideDialog() {
        if (dialog != null&&dialog.isShowing()) {
            dialog.dismiss();
        }
    }
    /**
     * success carries Common.loginPlatform once config has loaded, fail carries a message, and
     * update fires when the user accepts the update prompt.
     */
    public interface InitListener {
        void success(String loginPlatform);

        void fail(String msg);

        void update();
    }
    private void sendFail(String msg) {
        hideDialog();
        if(listener!=null) {
            listener.fail(msg);
        }
    }

    private void sendUpdate() {
        hideDialog();
        if(listener!=null) {
            listener.update();
        }
    }

    private void loadSdkConf() {
        if(activityWeakReference.get()==null){
            return;
        }
        PackageManager packageManager =activityWeakReference.get().getPackageManager();
        // Sent as the version parameter. It holds the installed versionCode as a string and keeps
        // "1.0" only if the package lookup fails.
        String versionName="1.0";
        try {
            versionName =   ""+ packageManager.getPackageInfo(activityWeakReference.get().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        Map<String, Object> params = RequestParamsUtils.getSdkConfParams(
                Common.appId,
                activityWeakReference.get().getPackageName(),
                versionName, parnertMark,
                Common.CHANNEL_MARK);
        // The request is queued, and its callback later ends the chain through sendFail or
        // listener.success.
        HttpClient.getInstance().post(URL.SDK_CONFIG, Common.appKey,params, null)
                .enqueue(new MyCallBack(Common.appKey) {
                    @Override
                    public void response(JSONObject json) {

                        // The Common fields are filled even when the reply reports failure; a
                        // missing user-config or support section yields empty strings and false.
                        hideDialog();
                        SdkConf conf = JsonAnlysis.buildSdkConf(json);
                        Common.fastRegister = conf.getUserConfig() == null ? "" : conf.getUserConfig().getFastRegister();
                        Common.oneRegister = conf.getUserConfig() == null ? false : conf.getUserConfig().isOneRegister();
                        Common.loginPlatform =conf.getUserConfig() == null ? "" : conf.getUserConfig().getLoginPlatform();
                        Common.qq =conf.getKefu() == null ? "" : conf.getKefu().getQq();
                        Common.telePhone =conf.getKefu() == null ? "" : conf.getKefu().getTelephone();
                        Common.agreementUrl =conf.getKefu() == null ? "" : conf.getKefu().getAgreementUrl();
                        Common.privacyUrl =conf.getKefu() == null ? "" : conf.getKefu().getPrivacyUrl();
                        // A reply marked unsuccessful stops here with the server's message.
                        if (!conf.isSuccess()) {
                            sendFail(conf.getMsg());
                            return;
                        }
                        if (listener != null) {
                            listener.success(Common.loginPlatform);
                        }
                    }

                    @Override
                    public void fail(Exception e) {
                        // Transport failures pass on the exception message, which may be null.
                        String msg=e.getMessage();
                        sendFail(msg);
                    }
                });

    }

}
