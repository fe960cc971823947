/*
 * Starts a payment for a given partner mark and order map. getpayConfig takes the payment config
 * from the in-memory cache under "ml_fuse_p_c". On a miss, it posts to URL.PAY_SDK_CONFIG behind a
 * loading dialog and caches the result. doPay then picks the route. A partner in the config's
 * platform list gets a server order through doChannelPay, whose result reaches the Listener. Any
 * other partner is sent to MLGameActivity with the order map, and the recharge screen takes over
 * from there. The Activity is held weakly, so each step that needs it checks whether it is still
 * there.
 */
package com.ellarel.sdk.fuse.module.pay;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Base64;

import com.ellarel.sdk.MLGameActivity;
import com.ellarel.sdk.data.HttpClient;
import com.ellarel.sdk.data.JsonAnlysis;
import com.ellarel.sdk.data.MyCallBack;
import com.ellarel.sdk.data.RequestParamsUtils;
import com.ellarel.sdk.data.bean.ChannelPayDao;
import com.ellarel.sdk.data.bean.PayConfig;
import com.ellarel.sdk.data.bean.PaymentInfo;
import com.ellarel.sdk.fuse.Common;
import com.ellarel.sdk.fuse.URL;
import com.ellarel.sdk.fuse.UserInfoManager;
import com.ellarel.sdk.http.MLHttpClient;
import com.ellarel.sdk.utils.CacheMemoryUtils;
import com.ellarel.sdk.utils.MRecsource;

import java.lang.ref.WeakReference;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class Pay {
    /**
     * Receives the outcome of a channel order; sendFail skips it when null, but the channel
     * success path calls it directly.
     */
    Listener listener;
    /**
     * Partner mark matched against the config's platform list and sent in both the config and
     * channel-order requests.
     */
    String parnertMark;
    /**
     * Raw order fields, wrapped in PaymentInfo for requests and serialized to JSON for the
     * recharge screen.
     */
    Map<String, String> payMap;
    private WeakReference<Activity> activityWeakReference;
    MLHttpClient client;
    /**
     * Created lazily on the UI thread by showDialog and reused by later calls on the same Pay
     * object.
     */
    private Dialog dialog;

    /**
     * Callbacks used only by the channel route; the MLGameActivity route reports through
     * ListenerHolder in RechargeFragment instead.
     */
    public interface Listener {
        void success(String partnerMark, ChannelPayDao data);

        void fail(String msg);

        /**
         * Extra entries merged into the channel data before it is encoded; a null or empty map
         * adds nothing.
         */
        Map<String, Object> getPayExtrand();
    }
    public Pay(Activity activity, String partnerMark, Map<String, String> payMap, Listener listener) {
        activityWeakReference = new WeakReference<>(activity);
        this.listener = listener;
        this.parnertMark = partnerMark;
        this.payMap = payMap;
        client = new MLHttpClient();
        // Setup failures are only printed, so construction still completes and requests go through
        // HttpClient regardless.
        try {
            client.setContext(activity);
        } catch (KeyManagementException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing once the Activity is collected; otherwise creation and show are posted to the
     * UI thread, and the isShowing check keeps repeated calls from stacking.
     */
    private void showDialog(){
        if(activityWeakReference.get()!=null){
            final Activity activity = activityWeakReference.get();
            activityWeakReference.get().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if(dialog==null){
                        dialog = new Dialog(activity,MRecsource.getStyleId(activity,"ml_Fuse_Dialog"));
                        dialog.setContentView(MRecsource.getLayoutId(activity,"ml_fuse_dialog_loading"));
                    }
                    if(!dialog.isShowing())
                        dialog.show();
                }
            });
        }
    }


    private void hideDialog(){
        if(dialog!=null&&dialog.isShowing()){
            dialog.dismiss();
        }
    }
    /**
     * Each failure path closes the dialog before telling the listener.
     */
    private void sendFail(String msg){
        hideDialog();
        if(listener!=null){
            listener.fail(msg);
        }
    }
    /**
     * A cached config is tried first; the request goes out only when the cache is empty or doPay
     * returns false because the Activity was collected.
     */
    public void getpayConfig() {
        PayConfig.Config config = (PayConfig.Config) CacheMemoryUtils.getInstance().get("ml_fuse_p_c");
        if( config!=null)
            if( doPay(config))return;

        // Called before the null check: if the Activity is gone, showDialog does nothing and the
        // method returns without any listener callback.
        showDialog();
        if (activityWeakReference.get() == null) {
            return;
        }
        PackageManager packageManager = activityWeakReference.get().getPackageManager();
        // Fallback when the package lookup fails; otherwise the versionCode is used as text, e.g.
        // 12 becomes "12".
        String version = "1.0";
        try {
            version = "" + packageManager.getPackageInfo(activityWeakReference.get().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        PaymentInfo paymentInfo = new PaymentInfo(payMap);
        Map<String, Object> objectMap = RequestParamsUtils.getPayConfParams(Common.appId,
                activityWeakReference.get().getPackageName(),
                version, parnertMark, Common.CHANNEL_MARK, paymentInfo.getUserName());
        HttpClient.getInstance().post(URL.PAY_SDK_CONFIG, Common.payKey, objectMap, null)
                .enqueue(new MyCallBack(Common.payKey) {
                    @Override
                    public void response(JSONObject data) {
                        hideDialog();
                        PayConfig payConfig = JsonAnlysis.buildPayConfData(data);
                        if (payConfig.isSuccess()) {
                            PayConfig.Config pc = payConfig.getPayConfig();
                            // Stored under the same key read at the start, with 3600 passed as its
                            // lifetime, so later calls can skip the request.
                            CacheMemoryUtils.getInstance().put("ml_fuse_p_c", pc,3600);
                            // A successful config whose dispatch fails because the Activity is
                            // gone falls through to sendFail with the response message.
                            if( doPay(pc))return;
                        }
                        sendFail(payConfig.getMsg());
                    }

                    @Override
                    public void fail(Exception e) {
                        // Removing the cached entry makes the next call fetch the config again.
                        CacheMemoryUtils.getInstance().remove("ml_fuse_p_c");
                        e.printStackTrace();
                        sendFail(e.toString());
                    }
                });
    }
    /**
     * Returns false for a null config or a collected activity; true means the payment was
     * dispatched one way or the other. Partners in the platform list order through the channel. Anyone else gets
     * MLGameActivity with the order map as JSON and the platform list.
     */
    boolean doPay(PayConfig.Config config){
        if(config!=null) {
            List<String> plaformList = config.getPlaformList();
            if(plaformList.contains(parnertMark)){
                doChannelPay();
            }else{
                Activity activity = activityWeakReference.get();
                if (activity == null) return false;
                // 构建当前参数
                Bundle extra = new Bundle();
                // These keys, and "ml_game_extra" below, are the ones RechargeFragment.onCreate
                // reads back.
                extra.putString("ml_game_content_name","ml_fuse_aty_default");
                extra.putString("action","recharge");
                extra.putString("ml_game_extra_recharge",new JSONObject(payMap).toString());
                // Copied into an ArrayList because Bundle stores string lists only as ArrayList.
                extra.putStringArrayList("platform",new ArrayList<String>(plaformList));
                Intent intent = new Intent();
                intent.putExtra("ml_game_extra",extra);
                intent.setClass(activity,MLGameActivity.class);
                activity.startActivity(intent);
            }
            return true;
        }
        return false;
    }

    /**
     * Channel data plus listener extras are serialized to JSON and Base64-encoded with NO_WRAP so
     * no line breaks enter the parameter, e.g. {"a":1} becomes eyJhIjoxfQ==.
     */
    private void doChannelPay() {
        Map<String, Object> channelData = UserInfoManager.getInfoManager().getChannelData();
        if (listener != null&&listener.getPayExtrand()!=null&&listener.getPayExtrand().size()>0) {
            channelData.putAll(listener.getPayExtrand());
        }
        String unEnCode = new JSONObject(channelData).toString();
        PaymentInfo paymentInfo = new PaymentInfo(payMap);
        // parnertMark fills two parameter positions, next to the fixed "app", "android" and
        // empty-string values.
        Map<String, Object> paramsMap = RequestParamsUtils.getChannelPayParams(Common.appId, paymentInfo.getOrderNum(),
                paymentInfo.getProductName(), paymentInfo.getAmount(), parnertMark, "app", "android",
                paymentInfo.getUserName(), parnertMark, "", Common.CHANNEL_MARK, paymentInfo.getExtraInfo(),
                new String( Base64.encode(unEnCode.getBytes(),Base64.NO_WRAP)));

        HttpClient.getInstance().post(URL.PLATFORM_ORDER, Common.payKey, paramsMap, null)
                .enqueue(new MyCallBack(Common.payKey) {
                    @Override
                    public void response(JSONObject data) {
                        // Closes the dialog if one is showing; on the cached route none was shown,
                        // and this does nothing.
                        hideDialog();
                        ChannelPayDao channelPayDao = JsonAnlysis.buildChannelPayData(data);
                        if (channelPayDao.isSuccess()) {
                            // Reports the partner mark this Pay was built with, together with the
                            // parsed order.
                            listener.success(parnertMark, channelPayDao);
                        } else {
                            sendFail( channelPayDao.getMsg());
                        }
                    }

                    @Override
                    public void fail(Exception e) {
                        e.printStackTrace();
                        // Passes the exception's message, where getpayConfig passes toString.
                        sendFail(e.getMessage());
                    }
                });

    }
}
