/*
 * Fetches the logged-in account's details for the view passed to its constructor, and registers
 * itself with that view. getUserInfo checks its inputs, builds a signed parameter map from the app
 * id, token and app key, and posts it asynchronously. It then reports the parsed result or the
 * error through the view's success and fail callbacks, and unsubscribe cancels the latest request.
 */
package com.ellarel.sdk.inner.module.user;

import android.content.Context;
import android.text.TextUtils;

import com.ellarel.sdk.data.HttpClient;
import com.ellarel.sdk.data.bean.UserInfo;
import com.ellarel.sdk.fuse.Common;
import com.ellarel.sdk.http.Call;
import com.ellarel.sdk.inner.config.URL;
import com.ellarel.sdk.inner.data.http.JsonAnlysis;
import com.ellarel.sdk.inner.data.http.MyCallBack;
import com.ellarel.sdk.inner.data.http.RequestParamsUtils;
import com.ellarel.sdk.utils.MLLog;

import java.util.Map;

import org.json.JSONObject;

class Presenter extends Contract.Presenter{

    Contract.View mView;
    /**
     * Holds only the latest request; a second getUserInfo call replaces it, so unsubscribe cancels
     * only that one.
     */
    private Call call;

    public Presenter(Contract.View mView){
        this.mView = mView;
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        if (call != null){
            call.cancel();
        }
    }

    @Override
    void getUserInfo(Context mContext, String access_token) {

        // Both input checks answer through getInfoFail without sending anything, so the view still
        // hears back and can hide its loading indicator.
        if (mContext == null) {
            mView.getInfoFail("context is NULL");
            return;
        }
        if (TextUtils.isEmpty(access_token)) {
            mView.getInfoFail("未登录...");
            return;
        }
        Map<String, Object> params = RequestParamsUtils.getUserInfoParams(Common.appId, access_token);
        Map<String, Object> paramsWithSign = RequestParamsUtils.buildSign(params, Common.appKey);

        call = HttpClient.getInstance().post(URL.USER_INFO, paramsWithSign, null);
        call.enqueue(new MyCallBack(Common.appKey) {
            @Override
            public void response(JSONObject jsonObject) {
                MLLog.d(jsonObject);
                UserInfo userInfo = JsonAnlysis.buildUserInfoData(jsonObject);
                // A reply the server marks unsuccessful goes to getInfoFail with the server's own
                // message.
                if (userInfo.isSuccess()){
                    mView.getInfoSuccess(userInfo.getData());
                }else {
                    mView.getInfoFail(userInfo.getMsg());
                }
            }

            @Override
            public void fail(Exception e) {
                mView.getInfoFail(e.getMessage());
            }
        });
    }
}
