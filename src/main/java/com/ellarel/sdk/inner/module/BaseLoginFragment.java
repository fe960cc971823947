/*
 * Handles the terms checkbox and the steps after a login for login screens that extend this class.
 * doCreateView binds the agreement row, the checkbox and the two link texts, and it always leaves
 * the box unticked. checkAcceptAgreement then lets an action go ahead only when the box is ticked;
 * otherwise it shakes the row and shows a toast. After a successful login,
 * startBindIdentifyFragmentOrSendLoginStatus either reports success to MLFuseGameSDK or opens the
 * "bind.identify" screen through bindIdentity. A date saved under "ml_r_identity" limits that
 * screen to one showing per day when setIdCard is neither 1 nor 2.
 */
package com.ellarel.sdk.inner.module;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ellarel.sdk.MLEventSdkListener;
import com.ellarel.sdk.base.BaseFragment;
import com.ellarel.sdk.fuse.Common;
import com.ellarel.sdk.fuse.MLFuseGameSDK;
import com.ellarel.sdk.inner.data.User;
import com.ellarel.sdk.inner.util.SPUtils;
import com.ellarel.sdk.utils.MRecsource;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseLoginFragment extends BaseFragment {
    /**
     * Stays null until doCreateView runs, and checkAcceptAgreement counts null as accepted.
     */
    protected CheckBox acceptAgreement;
    private LinearLayout ll_agreement;
    private TextView tv_privacy;
    private TextView tv_agreement;

    protected void doCreateView(View view, Bundle savedInstanceState) {
        ll_agreement = (LinearLayout) view.findViewById(MRecsource.getId(view.getContext(), "ll_agreement"));
        acceptAgreement = (CheckBox) view.findViewById(MRecsource.getId(view.getContext(), "cb_acceptAgreement"));
        tv_privacy = (TextView) view.findViewById(MRecsource.getId(view.getContext(), "tv_privacy"));
        tv_agreement = (TextView) view.findViewById(MRecsource.getId(view.getContext(), "tv_agreement"));
        // Both links share one listener, which tells them apart by comparing view references.
        tv_privacy.setOnClickListener(listener);
        tv_agreement.setOnClickListener(listener);
        // The box is cleared each time the view is built, so the user must tick it again after any
        // rebuild.
        acceptAgreement.setChecked(false);
    }

    /**
     * Returns true when the box is ticked or was never bound. Returns false, with a shake and a
     * toast, only when a bound box is unticked.
     */
    protected boolean checkAcceptAgreement(){
        if(acceptAgreement!= null){
            if(acceptAgreement.isChecked()){
                return true;
            }else{
                shakeView(ll_agreement);
                Toast.makeText(getActivity(), "请阅读并勾选同意协议!!", Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    private void shakeView(View view){
        // The X offset runs from -10 to +10 pixels. With a repeat count of 1 the animation plays
        // twice, 200 ms in all, and the view then returns to its place.
        TranslateAnimation translateAnimation = new TranslateAnimation(-10, 10, 0 , 0);
        translateAnimation.setDuration(100);
        translateAnimation.setRepeatCount(1);
        view.startAnimation(translateAnimation);
    }

    /**
     * 实名认证
     * 根据登录结果选择是否进入绑定实名认证界面
     *
     * @param user 登录用户
     * @param token 服务端token
     * @param setIdCard 实名认证类型
     * @param bindIdCard 为 1 时直接回调登录成功
     */
    protected void startBindIdentifyFragmentOrSendLoginStatus(User user, String token,
                                                              int setIdCard, int bindIdCard) {
        // bindIdCard == 1 is checked first and wins over any setIdCard. After that, setIdCard 2
        // opens binding with an empty token, 1 opens it with the token, and any other value uses
        // the once-a-day check. Example: setIdCard 0, bindIdCard 0 and a stored date equal to
        // today sends success without a prompt.
        if (bindIdCard == 1) {
            MLFuseGameSDK.getInstance().sendLogin(MLEventSdkListener.EVENT_LOGIN_SUCCESS, user.getPayOrTrackOrForGameUid(), user.getPayOrTrackOrForGameUsername(), token);
            // This path closes every activity, while the once-a-day path below closes only the
            // host activity.
            finishAllActivity();
        } else {
            if (setIdCard == 2) {
                bindIdentity(user, "", setIdCard);
            } else {
                if (setIdCard == 1) {
                    bindIdentity(user, token, setIdCard);
                } else {
                    // The date is formatted in the default time zone, so the check works by
                    // calendar day. A prompt shown at 23:59 appears again at 00:00.
                    String date = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
                    if (SPUtils.get(getActivity(), "ml_r_identity", "").equals(date)) {
                        //今天已经提示过绑定实名认证
                        MLFuseGameSDK.getInstance().sendLogin(MLEventSdkListener.EVENT_LOGIN_SUCCESS, user.getPayOrTrackOrForGameUid(), user.getPayOrTrackOrForGameUsername(), token);
                        finishActivity();
                    } else {
                        bindIdentity(user, token, setIdCard);
                        // The date is stored after the binding screen starts, so later logins on
                        // the same day skip the prompt.
                        SPUtils.put(getActivity(), "ml_r_identity", date);
                    }
                }
            }
        }
    }

    /**
     * Packs the user, the binding type and the token into a bundle for buildIntent's
     * "bind.identify" target. The host activity is finished whether or not an activity was
     * available to start it.
     */
    void bindIdentity(User user, String serverToken, int setIdCard) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ml_user_info", user);
        bundle.putInt("ml_bind_id_type", setIdCard);
        bundle.putString("ml_user_server_token", serverToken);
        if (getActivity() != null) {
            startActivity(buildIntent(getActivity(), "bind.identify", bundle));
            finishActivity();
        } else {
            finishActivity();
        }
    }

    /**
     * 服务条款和隐私政策的监听
     */
    private View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (tv_privacy == v) {
                // 隐私政策
                if (!TextUtils.isEmpty(Common.privacyUrl)) {
                    String url = Common.privacyUrl;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        // With no app able to handle the URL, startActivity throws and the
                        // exception is swallowed, so the tap has no visible effect.
                        v.getContext().startActivity(intent);
                    } catch (Exception e) {
                        // 无法打开链接时忽略
                    }
                } else {
                    Toast.makeText(getActivity(), "获取政策失败", Toast.LENGTH_SHORT).show();
                }
            } else if (tv_agreement == v) {
                // 服务条款
                if (!TextUtils.isEmpty(Common.agreementUrl)) {
                    String url = Common.agreementUrl;
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    try {
                        v.getContext().startActivity(intent);
                    } catch (Exception e) {
                        // 无法打开链接时忽略
                    }
                } else {
                    Toast.makeText(getActivity(), "获取协议失败", Toast.LENGTH_SHORT).show();
                }
            }
        }
    };
}
