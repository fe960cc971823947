/*
 * Sends the password-reset HTTP requests: it builds parameters with Common.appId, signs them with
 * Common.appKey, posts them through HttpClient and turns each parsed reply into a view callback.
 * Both requests store their Call in the same field, so unsubscribe cancels only the one started
 * last. A parsed reply is split on its isSuccess flag, while a failed request passes the exception
 * message to the view.
 */
package com.ellarel.sdk.inner.module.forgetpwd;

import com.ellarel.sdk.data.HttpClient;
import com.ellarel.sdk.data.bean.MobileChangePwdDao;
import com.ellarel.sdk.data.bean.SMS;
import com.ellarel.sdk.fuse.Common;
import com.ellarel.sdk.http.Call;
import com.ellarel.sdk.inner.config.URL;
import com.ellarel.sdk.inner.data.http.JsonAnlysis;
import com.ellarel.sdk.inner.data.http.MyCallBack;
import com.ellarel.sdk.inner.data.http.RequestParamsUtils;

import java.util.Map;

import org.json.JSONObject;

public class Presenter extends Contract.Presenter {
    private Contract.View mView;
    private Call call;

    public Presenter(Contract.View view) {
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {
    }

    @Override
    public void unsubscribe() {
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void getVerifyCode(String phone) {
        Map<String, Object> map = RequestParamsUtils.getPhoneCodeParams(Common.appId, phone, 3);
        // The base map is built first and then given with the app key to buildSign, and the map
        // that buildSign returns is what gets posted.
        Map<String, Object> params = RequestParamsUtils.buildSign(map, Common.appKey);

        call = HttpClient.getInstance().post(URL.SMS, params, null);
        call.enqueue(new MyCallBack(Common.appKey) {
            @Override
            public void response(JSONObject data) {
                SMS sms = JsonAnlysis.buildSMSData(data);
                // A reply that parsed can still report failure: isSuccess decides, and on failure
                // the message from getMsg goes to the view.
                if (sms.isSuccess()) {
                    mView.getVerifyCodeSuccess();
                } else {
                    mView.getVerifyCodeFail(sms.getMsg());
                }
            }

            @Override
            public void fail(Exception e) {
                mView.getVerifyCodeFail(e.getMessage());
            }
        });
    }

    @Override
    public void commitVerify(String phone, String verifycode, String pwd) {
        // The argument order differs from this method's: getMobileChangePwdParams takes phone,
        // pwd, then verifycode, and pwd arrives already hashed by ForgetPwdFragment.
        Map<String, Object> map = RequestParamsUtils.getMobileChangePwdParams( Common.appId, phone, pwd, verifycode);
        Map<String, Object> params = RequestParamsUtils.buildSign(map, Common.appKey);
        call = HttpClient.getInstance().post(URL.MOBILE_CHANGE_PASSWORD, params, null);
        call.enqueue(new MyCallBack(Common.appKey) {
            @Override
            public void response(JSONObject data) {
                MobileChangePwdDao result = JsonAnlysis.buildMBPData(data);
                if (result.isSuccess()) {
                    // On success only the access token is passed on; the view builds the cached
                    // user from it.
                    mView.commitSuccess(result.getAccessToken());
                } else {
                    mView.commitFail(result.getMsg());
                }
            }

            @Override
            public void fail(Exception e) {
                mView.commitFail(e.getMessage());
            }
        });
    }
}
