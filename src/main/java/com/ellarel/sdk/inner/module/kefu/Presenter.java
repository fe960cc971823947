/*
 * Fetches the current user's info for the customer-service screen. getUserInfo signs the request
 * parameters with Common.appKey, posts them to URL.USER_INFO asynchronously, and routes the parsed
 * UserInfo to the view's success or failure callback. unsubscribe cancels the most recent call.
 */
package com.ellarel.sdk.inner.module.kefu;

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

/**
 * 介绍: 客服界面调度中心
 */

class Presenter extends Contract.Presenter {

    private Contract.View mView;
    /**
     * Holds only the most recent request; a second getUserInfo replaces it, so unsubscribe cancels
     * only that one.
     */
    private Call call;

    public Presenter(Contract.View mView) {
        this.mView = mView;
        this.mView.setPresenter(this);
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
    void getUserInfo(Context context, String token) {
        // A null context or an empty token fails at once without any network request, and the
        // message reaches the view through getInfoFail.
        if (context == null){
            mView.getInfoFail("context is NULL");
        }else {
            if (!TextUtils.isEmpty(token)){
                // Parameters are built from Common.appId and the token, then signed with
                // Common.appKey; MyCallBack is given the same key.
                Map<String,Object> params = RequestParamsUtils.buildSign(RequestParamsUtils.getUserInfoParams(Common.appId,token),Common.appKey);
                call = HttpClient.getInstance().post(URL.USER_INFO,params,null);
                call.enqueue(new MyCallBack(Common.appKey) {
                    @Override
                    public void response(JSONObject response) {
                        MLLog.d(response);
                        UserInfo info = JsonAnlysis.buildUserInfoData(response);
                        // Success passes only the inner data, which may be null; the view treats a
                        // null value the same as having no VIP number.
                        if (info.isSuccess()){
                            mView.getInfoSuccess(info.getData());
                        }else {
                            mView.getInfoFail(info.getMsg());
                        }
                    }

                    @Override
                    public void fail(Exception e) {
                        mView.getInfoFail(e.getMessage());
                    }
                });
            }else {
                mView.getInfoFail("未登录...");
            }
        }
    }
}
