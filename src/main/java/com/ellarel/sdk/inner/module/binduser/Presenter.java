/*
 * Sends the bind request for the view and reports the outcome back to it. The constructor
 * registers itself on the view. commitBindUser builds and signs the parameters and posts them
 * asynchronously. The pending call is kept so unsubscribe can cancel it.
 */
package com.ellarel.sdk.inner.module.binduser;

import android.text.TextUtils;

import com.ellarel.sdk.data.HttpClient;
import com.ellarel.sdk.fuse.Common;
import com.ellarel.sdk.http.Call;
import com.ellarel.sdk.inner.config.URL;
import com.ellarel.sdk.inner.data.LoginDao;
import com.ellarel.sdk.inner.data.http.JsonAnlysis;
import com.ellarel.sdk.inner.data.http.MyCallBack;
import com.ellarel.sdk.inner.data.http.RequestParamsUtils;
import com.ellarel.sdk.utils.Utils;

import java.util.Map;

import org.json.JSONObject;

public class Presenter extends Contract.Presenter {

    private Contract.View mView;
    private Call call;

    public Presenter(Contract.View view) {
        this.mView = view;
        view.setPresenter(this);
    }

    @Override
    public void unsubscribe() {
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void subscribe() {

    }


    @Override
    void commitBindUser(String username, String pwd, String accessToken, String phone) {
        // A null or empty phone is sent as an empty string.
        String mobile = "";
        if(!TextUtils.isEmpty(phone))
            mobile = phone;
        Map<String, Object> params = RequestParamsUtils.getBindUserParams(Common.appId, username, pwd, mobile, accessToken, Utils.getUniquePsuedoID(),"", Common.CHANNEL_MARK);
        // Signed with the app key after all parameters are in place.
        params = RequestParamsUtils.buildSign(params, Common.appKey);
        call = HttpClient.getInstance().post(URL.BIND_USER, params, null);
        call.enqueue(new MyCallBack(Common.appKey) {
            @Override
            public void response(JSONObject jsonObject) {
                LoginDao loginDao = JsonAnlysis.buildLoginData(jsonObject);
                // The parsed success flag picks which view callback runs; a transport failure
                // reaches fail below and is passed on as the exception's message.
                if (loginDao.isSuccess()) {
                    mView.commitSuccess(loginDao);
                } else {
                    mView.commitFail(loginDao.getMsg());
                }
            }

            @Override
            public void fail(Exception e) {
                mView.commitFail(e.getMessage());
            }
        });
    }
}
