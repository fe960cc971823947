/*
 * Logs in a cached account for the auto-login view. login checks the uid and token, builds the
 * params from Common.appId and the token, signs them with Common.appKey, and posts them to
 * URL.CHECK_TOKEN. The reply is parsed into LoginDaoForAccessToken and routed to loginSuccess or
 * to loginFail with a code. The last Call is kept so that unsubscribe can cancel it; subscribe
 * does nothing.
 */
package com.ellarel.sdk.inner.module.autologin;

import android.text.TextUtils;

import com.ellarel.sdk.data.HttpClient;
import com.ellarel.sdk.fuse.Common;
import com.ellarel.sdk.http.Call;
import com.ellarel.sdk.inner.config.URL;
import com.ellarel.sdk.inner.data.LoginDaoForAccessToken;
import com.ellarel.sdk.inner.data.http.JsonAnlysis;
import com.ellarel.sdk.inner.data.http.MyCallBack;
import com.ellarel.sdk.inner.data.http.RequestParamsUtils;

import java.util.Map;

import org.json.JSONObject;

class Presenter extends Contract.Presenter{
    Contract.View mView;
    Call call;

    public Presenter(Contract.View mView) {
        this.mView = mView;
        // Registers itself with the view during construction, which is how the view's presenter
        // field gets set.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        if (call != null) call.cancel();
    }

    @Override
    public void login(String uid, String token) {
        // Both checks run before any request is made, so on failure call keeps its previous value.
        if (TextUtils.isEmpty(uid)) {
            mView.loginFail("无账户信息");
            return;
        }
        if (TextUtils.isEmpty(token)) {
            mView.loginFail("无法校验此用户信息");
            return;
        }
        // The uid is checked but not sent; only the appId and the token go into the params.
        Map<String, Object> params = RequestParamsUtils.getLoginForAccessTokenParams(Common.appId, token);
        // Signing comes after every param is in place.
        params = RequestParamsUtils.buildSign(params, Common.appKey);
        //post 请求
        call = HttpClient.getInstance().post(URL.CHECK_TOKEN, params, null);

        call.enqueue(new MyCallBack(Common.appKey) {

            @Override
            public void response(JSONObject result) {
                //收到回调参数 回调参数解析成功

                LoginDaoForAccessToken data = JsonAnlysis.buildLoginForAccessTokenData(result);

                // A failure passes on the server's code and message; for example, 10404 makes the
                // fragment open the account login screen.
                if (data.isSuccess()) {//登陆成功
                    mView.loginSuccess(data);
                } else {//登陆失败
                    mView.loginFail(data.getErrorCode(), data.getMsg());
                }
            }

            @Override
            public void fail(Exception e) {
                e.printStackTrace();
                // The exception message, which may be null, becomes the failure toast.
                mView.loginFail(e.getMessage());
            }
        });
    }
}
