/*
 * Runs the two phone-binding requests and reports each result to the view. commitVerifyPhone and
 * getPhoneCode each build fields with Common.appId, sign them with Common.appKey, post through
 * HttpClient and parse the JSON reply. Bind results go to commitSuccess or commitFail, and code
 * results go to getCodeSuccess or getCodeFail. The fragment calls unsubscribe from onDestroy to
 * cancel whichever of the two calls were started.
 */
package com.ellarel.sdk.inner.module.bindphone;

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

/**
 * 绑定手机
 */
public class Presenter extends Contract.Presenter {

    private Contract.View mView;
    /**
     * One reference per request, so unsubscribe cancels both.
     */
    private Call call;
    private Call codeCall;

    public Presenter(Contract.View view) {
        this.mView = view;
        this.mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        if(call != null) {
            call.cancel();
        }
        if(codeCall != null) {
            codeCall.cancel();
        }
    }

    @Override
    public void commitVerifyPhone(String phone, String sid, String phonCode) {
        Map<String, Object> params = RequestParamsUtils.buildSign(RequestParamsUtils.getBindPhoneParams(Common.appId,
                phone, phonCode, sid), Common.appKey);
        call = HttpClient.getInstance().post(URL.BIND_PHONE, params, null );
        call.enqueue(new MyCallBack(Common.appKey) {
            @Override
            public void response(JSONObject jsonObject) {
                Base base = JsonAnlysis.buildBaseData(jsonObject);
                // The reply counts as success only when the parsed Base says so. Otherwise its
                // message goes to commitFail for the toast.
                if(base.isSuccess()) {
                    //绑定成功
                    mView.commitSuccess(base.getMsg());
                } else {
                    mView.commitFail(base.getMsg());
                }
            }

            @Override
            public void fail(Exception e) {
                // The exception message becomes the toast text, and commitFail hides the
                // fragment's loading indicator in this case too.
                mView.commitFail(e.getMessage());
            }
        });
    }

    @Override
    void getPhoneCode(String phone) {
        Map<String, Object> params = RequestParamsUtils.buildSign(RequestParamsUtils.getPhoneCodeParams(Common.appId,
                phone, 4), Common.appKey);
        codeCall = HttpClient.getInstance().post(URL.SMS, params, null);
        codeCall.enqueue(new MyCallBack(Common.appKey) {
            @Override
            public void response(JSONObject jsonObject) {
                SMS sms = JsonAnlysis.buildSMSData(jsonObject);
                if(sms.isSuccess()) {
                    mView.getCodeSuccess(sms.getMsg());
                } else {
                    // A refusal from the server and a transport failure both end in getCodeFail.
                    // The fragment then clears the stored send time and enables the button again.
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
