/*
 * Sends an account-registration request and routes the outcome back to the view. The constructor
 * hands itself to the view through setPresenter. register builds the parameters from the app id
 * and the user's fields, signs them with the app key and posts them asynchronously. The callback
 * turns the JSON reply into LoginDao and calls the view's success or failure method. The pending
 * call is kept so unsubscribe can cancel it.
 */
package com.ellarel.sdk.inner.module.register;

import com.ellarel.sdk.data.HttpClient;
import com.ellarel.sdk.fuse.Common;
import com.ellarel.sdk.http.Call;
import com.ellarel.sdk.inner.config.URL;
import com.ellarel.sdk.inner.data.LoginDao;
import com.ellarel.sdk.inner.data.http.JsonAnlysis;
import com.ellarel.sdk.inner.data.http.MyCallBack;
import com.ellarel.sdk.inner.data.http.RequestParamsUtils;
import com.ellarel.sdk.utils.MLLog;

import java.util.Map;

import org.json.JSONObject;

class Presenter extends Contract.Presenter {

    Contract.View mView;

    /**
     * Holds only the latest request, so a second register call replaces it and unsubscribe cancels
     * just the newest one.
     */
    Call call;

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
    }

    @Override
    public void register(String account, String pwd, String mobile, String deviceId, String partnerMark, String channelMark) {
        Map<String, Object> req = RequestParamsUtils.getRegParams(Common.appId, account, pwd, mobile, deviceId, partnerMark, channelMark);
        // buildSign is given the finished map, so every field must be in place before this step,
        // and its return value becomes the request that is sent.
        req = RequestParamsUtils.buildSign(req, Common.appKey);

        call = HttpClient.getInstance().post(URL.REG, req, null);

        call.enqueue(new MyCallBack(Common.appKey) {
            @Override
            public void response(JSONObject data) {
                MLLog.d(data);
                LoginDao result = JsonAnlysis.buildLoginData(data);

                // A reply that parses but reports failure goes to registerFail with the server
                // message, the same path a transport error takes below.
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
}
