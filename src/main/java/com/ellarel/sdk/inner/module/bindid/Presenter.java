/*
 * Sends a signed real-name request and maps the reply onto the view's three outcomes. commitVerify
 * builds the request fields with Common.appId, signs them with Common.appKey and posts them to
 * URL.BIND_ID_CARD. It keeps the Call so unsubscribe can cancel it, and it routes the parsed reply
 * to commitSuccess, exitGame or commitFail.
 */
package com.ellarel.sdk.inner.module.bindid;

import com.ellarel.sdk.data.HttpClient;
import com.ellarel.sdk.data.bean.UserInfo;
import com.ellarel.sdk.fuse.Common;
import com.ellarel.sdk.http.Call;
import com.ellarel.sdk.inner.config.URL;
import com.ellarel.sdk.inner.data.http.JsonAnlysis;
import com.ellarel.sdk.inner.data.http.MyCallBack;
import com.ellarel.sdk.inner.data.http.RequestParamsUtils;

import java.util.Map;

import org.json.JSONObject;

/**
 * 实名制
 */
public class Presenter extends Contract.Presenter {

    private Contract.View mView;
    /**
     * Holds only the latest request. A second commitVerify replaces it, so unsubscribe cancels
     * only that one.
     */
    private Call call;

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
    }

    @Override
    public void commitVerify(String username, String uid, String sid, String realname, String identify) {
        Map<String, Object> params = RequestParamsUtils.buildSign(RequestParamsUtils.getIdentifyParams(Common.appId, username, uid, realname,
                identify, sid), Common.appKey);
        call = HttpClient.getInstance().post(URL.BIND_ID_CARD, params, null);
        call.enqueue(new MyCallBack(Common.appKey) {
            @Override
            public void response(JSONObject jsonObject) {
                UserInfo userInfo = JsonAnlysis.buildUserInfoData(jsonObject);
                if(userInfo.isSuccess()) {
                    // Age is checked only on a successful reply: 18 goes to commitSuccess and 17
                    // goes to exitGame. An unsuccessful reply never reaches this check.
                    if(userInfo.getData().getAge() >= 18) {
                        mView.commitSuccess(userInfo.getMsg());
                    } else {
                        mView.exitGame("未满18周岁，暂不提供游戏服务！");
                    }
                } else {
                    mView.commitFail(userInfo.getMsg());
                }
            }

            @Override
            public void fail(Exception e) {
                // A transport failure also goes to commitFail, with the exception's message used
                // as the toast text.
                mView.commitFail(e.getMessage());
            }
        });
    }
}
