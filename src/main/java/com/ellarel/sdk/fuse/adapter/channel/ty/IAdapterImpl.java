/*
 * Routes this channel's lifecycle, login, exit and extension calls into screens of MLGameActivity,
 * each opened by an Intent whose "ml_game_extra" Bundle names the screen. Login first loads stored
 * platform users asynchronously. No users leads to the common flow, which checks stored SDK users
 * to choose automatic or manual login; one user goes to openLogin; several go to a chooser dialog
 * unless no user has type 0. openLogin sends type-1 users to the common flow and others to a bind
 * screen, which is preceded by a notice when that user was the only one stored. The only state
 * kept across calls is the splash flag and the floating view held by FloatManger, which is
 * initialised in login and shown or hidden in onResume and onPause.
 */
package com.ellarel.sdk.fuse.adapter.channel.ty;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.widget.Toast;

import com.ellarel.sdk.MLEventSdkListener;
import com.ellarel.sdk.MLGameActivity;
import com.ellarel.sdk.MLSplashListener;
import com.ellarel.sdk.data.bean.PlatformUser;
import com.ellarel.sdk.data.source.DataSource;
import com.ellarel.sdk.data.source.PlatformUserRespository;
import com.ellarel.sdk.data.source.UserRepository;
import com.ellarel.sdk.fuse.Route;
import com.ellarel.sdk.fuse.adapter.IAdapter;
import com.ellarel.sdk.fuse.adapter.IApplicationAdapter;
import com.ellarel.sdk.inner.data.User;
import com.ellarel.sdk.inner.module.point.FloatManger;
import com.ellarel.sdk.utils.Utils;

import java.util.List;
import java.util.Map;

/**
 * Channel adapter for "ellarel". Login, binding and exit all open MLGameActivity with a Bundle under
 * "ml_game_extra"; its "action" entry chooses the screen.
 */
public class IAdapterImpl extends IAdapter{

    /**
     * Set by the first Splash call, so later calls finish the listener at once instead of showing
     * the splash view again.
     */
    boolean hasSplash= false;
    @Override
    public void onResume(Activity activity) {
        // The floating view follows the activity into the foreground here and is hidden again in
        // onPause.
        FloatManger.getInstance().showFloatingView(activity);
    }

    @Override
    public void onPause(Activity activity) {
        FloatManger.getInstance().hideFloatingView(activity);
    }
    @Override
    public void init(Activity activity, Map<String, Object> map, MLEventSdkListener listener) {
        // Success is reported straight after the base init, without any request of its own.
        super.init(activity, map, listener);
        initSuccess("成功");

    }
    @Override
    public boolean exit(final Activity activity) {
        Bundle bundle = new Bundle();
        bundle.putString("ml_game_content_name", "ml_activity_default");
        bundle.putString("action", "exit");
        Intent intent = new Intent();
        intent.putExtra("ml_game_extra", bundle);
        intent.setClass(activity, MLGameActivity.class);
        activity.startActivity(intent);

        return true;
    }

    @Override
    public boolean Splash(final Activity activity, final MLSplashListener listener) {
        // Only the first call shows the splash; a second call goes straight to listener.finish().
        if(hasSplash){
            listener.finish();
            return true;
        }
        hasSplash= true;

        // listener.finish() is called only from the Runnable given to the helper together with the
        // "ml_fuse_splash" layout and 2500, so the game continues only when the helper runs it.
        Utils.addViewToDocorView(activity, "ml_fuse_splash", 2500, new Runnable() {
            @Override
            public void run() {

                listener.finish();
            }
        });
        return true;
    }

    @Override
    public void login(final Activity activity) {
        // The floating-view init at the end of login runs right after this load is requested,
        // without waiting for the callback.
        PlatformUserRespository.getInstance().getAll(new DataSource.LoadCallback<PlatformUser>() {
            @Override
            public void onLoaded(List<PlatformUser> list) {
                if (list != null && list.size() > 0) {
                    // With several users, if every one has a non-zero type the chooser is skipped
                    // and common login runs; otherwise all of them are listed.
                    if (list.size() > 1) {
                        if (hasAllUserBind(list)) {
                            //全部为自动用户的走通用流程
                            commonLogin(activity);
                        }else{
                            // One slot more than the user count. For example, 2 users give 3
                            // items, and the last is the "other account" entry that the click
                            // handler checks by its text.
                            String[] items = new String[list.size() + 1];
                            for (int i = 0; i < list.size(); i++) {
                                items[i] = list.get(i).getUserInfo();
                            }
                            items[list.size()] = "其他账户";
                            openChoiceUser(activity, items, list);
                        }
                    } else {
                        // A single user passes isFirst true, so openBindUser shows the notice
                        // dialog before the bind screen.
                        openLogin(activity, list.get(0), true);
                    }
                }else{
                    //否则走通用流程
                    commonLogin(activity);
                }
            }
            @Override
            public void onDataNotAvailable() {
                // A failed read of platform users is handled the same way as an empty list.
                commonLogin(activity);
            }
        });
        FloatManger.getInstance().init(activity);
    }
    /**
     * Returns true when no user has type 0, which includes an empty list; the caller uses it only
     * for lists of two or more.
     */
    private boolean hasAllUserBind(List<PlatformUser> list){
        for(PlatformUser user:list){
            if(user.getType()==0) return false;
        }
        return true;
    }
    /**
     * Clicked indexes below list.size() map to the user at the same index, because items was
     * filled in list order.
     */
    private void openChoiceUser(final Activity activity, final String[] items, final List<PlatformUser> list) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("选择登陆的用户");
        builder.setItems(items, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if ("其他账户".equals(items[which])) {
                    commonLogin(activity);
                } else {
                    if (which < list.size()) {
                        openLogin(activity, list.get(which), false);
                    } else {
                        Toast.makeText(activity, "找不到此用户", Toast.LENGTH_LONG).show();
                        //失败回调
                        loginFailForChannel("找不到此用户");
                    }
                }
            }
        });
        // The dialog cannot be cancelled, so the user must pick an entry to leave it.
        builder.setCancelable(false);
        builder.show();
    }
    // 绑定
    private void openBindUser(final Activity activity, final PlatformUser user,
                            boolean isFirst) {
        // isFirst is true only in the single-user case. It shows a non-cancelable notice whose
        // confirm button opens the same bind screen that the else branch opens directly.
        if (isFirst) {
            new AlertDialog.Builder(activity)
                    .setTitle("温馨提示")
                    .setMessage(
                            "监测到当前游戏已经存在用户，为了更好的提供游戏服务，您可以设置新的用户名来进行登陆")
                    .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Bundle bundle = new Bundle();
                            bundle.putString("ml_game_content_name", "ml_activity_default");
                            bundle.putString("action", "bind.user");
                            // The PlatformUser travels as a Parcelable, so the bind screen
                            // receives the account to bind.
                            bundle.putParcelable("ml_fuse_user", user);
                            Intent intent = new Intent();
                            intent.putExtra("ml_game_extra", bundle);
                            intent.setClass(activity, MLGameActivity.class);
                            activity.startActivity(intent);
                        }
                    }).setCancelable(false).show();

        } else {
            Bundle bundle = new Bundle();
            bundle.putString("ml_game_content_name", "ml_activity_default");
            bundle.putString("action", "bind.user");
            bundle.putParcelable("ml_fuse_user", user);
            Intent intent = new Intent();
            intent.putExtra("ml_game_extra", bundle);
            intent.setClass(activity, MLGameActivity.class);
            activity.startActivity(intent);
        }
    }

    // 登陆
    private void openLogin(final Activity activity, final PlatformUser user,
                           boolean isFirst) {
        //自动用户走通用流程
        if(user.getType()== 1){
            // Type 1 users skip binding; every other type, including 0, goes to openBindUser.
            commonLogin(activity);
        }else {

            openBindUser(activity, user, isFirst);
        }
    }
    //通用流程
    private void commonLogin(final Activity activity){
        // Any stored SDK user gives action "login.auto". No users, or a failed load, gives plain
        // "login". Both paths launch the same content name.
        UserRepository.getInstance().getAll(new DataSource.LoadCallback<User>() {
            @Override
            public void onLoaded(List<User> list) {
                Bundle bundle=new Bundle();
                bundle.putString("ml_game_content_name", "ml_activity_default");
                if(list!=null&&list.size()>0){
                    bundle.putString("action","login.auto");
                }else{
                    bundle.putString("action","login");
                }
                Intent intent = new Intent();
                intent.putExtra("ml_game_extra", bundle);
                intent.setClass(activity, MLGameActivity.class);
                activity.startActivity(intent);
            }
            @Override
            public void onDataNotAvailable() {
                Bundle bundle=new Bundle();
                bundle.putString("ml_game_content_name", "ml_activity_default");
                bundle.putString("action","login");
                Intent intent = new Intent();
                intent.putExtra("ml_game_extra", bundle);
                intent.setClass(activity, MLGameActivity.class);
                activity.startActivity(intent);
            }
        });


    }
    @Override
    public void logout(final Activity activity) {
        // Only forwards to logoutForChannel; no local user or floating-view state is cleared here.
        logoutForChannel();
    }

    @Override
    public void updateRoleInfo(Activity activity, int event, Map<String, String> map) {

    }

    @Override
    public void pay(Activity activity, Map<String, String> map) {

    }

    @Override
    public void expandInterface(Activity activity, String funcName, String params) {
        // Only "customer_service" and "user_center" map to routes; any other funcName returns
        // without effect.
        String action = "customer_service".equals(funcName) ? Route.ACTION_CT_SER
                : "user_center".equals(funcName) ? Route.ACTION_USER_DETAIL : null;
        if (action == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // These screens use content name "ml_fuse_aty_default", unlike the login, bind and exit
        // screens.
        bundle.putString("ml_game_content_name", "ml_fuse_aty_default");
        bundle.putString("action", action);
        Intent intent = new Intent();
        intent.putExtra("ml_game_extra", bundle);
        intent.setClass(activity, MLGameActivity.class);
        activity.startActivity(intent);
    }


    @Override
    public IApplicationAdapter getApplicationAdapter() {
        // No application-level adapter is supplied for this channel.
        return null;
    }

    @Override
    public String getChannel() {
        // Channel identifier reported to the SDK.
        return "ellarel";
    }

    @Override
    public Map<String, Object> getExtrandMap(Map<String, String> map) {
        return null;
    }

    // Activity
    @Override
    public void onStart(Activity activity) {
    }

    @Override
    public void onCreate(Activity activity) {

    }
    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration configuration) {

    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent intent) {
    }

    @Override
    public void onRestart(Activity activity) {
    }

}
