/*
 * Runs the two network requests of phone registration. getVetifyCode posts the phone number to the
 * SMS endpoint, and register posts the phone number, hashed password and code to the mobile
 * registration endpoint. Both build their parameters with the app id, sign them with the app key
 * and send them asynchronously. Each reply is parsed and passed to the matching view success or
 * failure callback, and transport errors go to the failure callback. The two pending calls are
 * kept separate so unsubscribe can cancel both.
 */
package com.ellarel.sdk.inner.module.registerphone;

import com.ellarel.sdk.data.HttpClient;
import com.ellarel.sdk.data.bean.SMS;
import com.ellarel.sdk.fuse.Common;
import com.ellarel.sdk.http.Call;
import com.ellarel.sdk.inner.config.URL;
import com.ellarel.sdk.inner.data.LoginDao;
import com.ellarel.sdk.inner.data.http.JsonAnlysis;
import com.ellarel.sdk.inner.data.http.MyCallBack;
import com.ellarel.sdk.inner.data.http.RequestParamsUtils;

import java.util.Map;

import org.json.JSONObject;

class Presenter extends Contract.Presenter {

    private Contract.View mView;

    /**
     * Separate fields let a code request and a registration be in flight at the same time without
     * one overwriting the other's handle.
     */
    private Call call;
    private Call codeCall;


    public Presenter(Contract.View view) {
        this.mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        if (call != null)
            call.cancel();
        if (codeCall != null)
            codeCall.cancel();
    }

    @Override
    public void register(String account, String pwd, String code, String deviceId, String partnerMark, String channelMark) {
        Map<String, Object> req = RequestParamsUtils.getRegByPhoneParams(Common.appId, account,
                pwd, code, deviceId, partnerMark, channelMark);
        // Signing comes only after the map is complete, because buildSign is given the full set of
        // fields.
        req = RequestParamsUtils.buildSign(req, Common.appKey);

        call = HttpClient.getInstance().post(URL.MOBILE_REG, req, null);
        call.enqueue(new MyCallBack(Common.appKey) {
            @Override
            public void response(JSONObject data) {
                LoginDao result = JsonAnlysis.buildLoginData(data);

                if (result.isSuccess()) {
                    mView.registerSuccess(result);
                } else {
                    mView.registerFail(result.getMsg());
                }
            }

            @Override
            public void fail(Exception e) {
                mView.registerFail(e.getMessage());
            }
        });
    }

    @Override
    public void getVetifyCode(String phone) {
        Map<String, Object> req = RequestParamsUtils.getPhoneCodeParams(Common.appId,phone,1);
        req = RequestParamsUtils.buildSign(req, Common.appKey);

        codeCall = HttpClient.getInstance().post(URL.SMS, req, null);
        codeCall.enqueue(new MyCallBack(Common.appKey) {
            @Override
            public void response(JSONObject data) {
                SMS sms = JsonAnlysis.buildSMSData(data);
                // A failed SMS reply passes on the server message; a failed request passes the
                // exception message, which in Java may be null.
                if (sms.isSuccess()){
                    mView.getVetifyCodeSuccess();
                }else{
                    mView.getVetifyCodeFail(sms.getMsg());
                }
            }

            @Override
            public void fail(Exception e) {
                mView.getVetifyCodeFail(e.getMessage());
            }
        });
    }



}
