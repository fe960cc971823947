/*
 * Sends the two requests of phone verification and reports each result to the view given to its
 * constructor. getPhoneCode asks the server to text a code to a number, and commitVerifyPhone
 * checks the number and code the user typed. Both sign their parameters with the app key, post
 * asynchronously, and map the parsed reply or the error onto the matching view callback. Each
 * request keeps its own Call field, so unsubscribe can cancel both.
 */
package com.ellarel.sdk.inner.module.verifyphone;

import com.ellarel.sdk.data.HttpClient;
import com.ellarel.sdk.data.bean.Base;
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
    /**
     * Latest verification request; a repeat commit replaces it, so only the last one can be
     * cancelled.
     */
    private Call call;
    /**
     * Kept apart from call so that a pending code request and a pending check can both be
     * cancelled.
     */
    private Call codeCall;

    public Presenter(Contract.View view) {
        this.mView = view;
        view.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        if (call != null) {
            call.cancel();
        }
        if (codeCall != null) {
            codeCall.cancel();
        }
    }

    @Override
    public void commitVerifyPhone(String phone,String phoneCode) {
        Map<String, Object> params = RequestParamsUtils.getVerifySMSParams(Common.appId,phone, phoneCode,4);
        Map<String, Object> paramsWithSign = RequestParamsUtils.buildSign(params, Common.appKey);
        call = HttpClient.getInstance().post(URL.VERIFY_SMS, paramsWithSign, null);
        call.enqueue(new MyCallBack(Common.appKey) {
            @Override
            public void response(JSONObject jsonObject) {
                Base base = JsonAnlysis.buildBaseData(jsonObject);
                // Server-side failures and transport errors both end in commitFail, so the view
                // cannot tell them apart by the callback alone.
                if (base.isSuccess()){
                    mView.commitSuccess(base.getMsg());
                }else {
                    mView.commitFail(base.getMsg());
                }
            }

            @Override
            public void fail(Exception e) {
                mView.commitFail(e.getMessage());
            }
        });
    }

    @Override
    void getPhoneCode(String phone) {
        Map<String, Object> params = RequestParamsUtils.getPhoneCodeParams(Common.appId, phone, 4);
        Map<String, Object> paramsWithSign = RequestParamsUtils.buildSign(params, Common.appKey);
        codeCall = HttpClient.getInstance().post(URL.SMS, paramsWithSign, null);
        codeCall.enqueue(new MyCallBack(Common.appKey) {
            @Override
            public void response(JSONObject jsonObject) {

                SMS sms = JsonAnlysis.buildSMSData(jsonObject);
                // As with the check, a refused send and a failed request both reach getCodeFail,
                // which the view uses to unlock the send button.
                if (sms.isSuccess()){
                    mView.getCodeSuccess(sms.getMsg());
                }else {
                    mView.getCodeFail(sms.getMsg());
                }
                
            }

            @Override
            public void fail(Exception e) {
                mView.getCodeFail(e.getMessage());
            }
        });
    }
}
