/*
 * Sends login requests for the login screen. login and visitorLogin both build parameters with
 * Common.appId, sign them with Common.appKey, post them asynchronously and keep the Call so
 * unsubscribe can cancel it. Parsed responses go to the view's success or failure callbacks. A
 * successful visitor login also saves the new user before the view is told.
 */
package com.ellarel.sdk.inner.module.login;

import android.text.TextUtils;

import com.ellarel.sdk.data.HttpClient;
import com.ellarel.sdk.data.bean.Visitor;
import com.ellarel.sdk.data.source.UserRepository;
import com.ellarel.sdk.fuse.Common;
import com.ellarel.sdk.http.Call;
import com.ellarel.sdk.inner.config.URL;
import com.ellarel.sdk.inner.data.LoginDao;
import com.ellarel.sdk.inner.data.User;
import com.ellarel.sdk.inner.data.http.JsonAnlysis;
import com.ellarel.sdk.inner.data.http.MyCallBack;
import com.ellarel.sdk.inner.data.http.RequestParamsUtils;

import java.util.Map;

import org.json.JSONObject;

class Presenter extends Contract.Presenter {

    Contract.View mView;
    UserRepository repository;
    /**
     * Only the latest request is kept; starting another replaces the reference, so unsubscribe
     * cancels only the newer call.
     */
    Call call;

    public Presenter(Contract.View view) {
        mView = view;
        mView.setPresenter(this);
        repository = UserRepository.getInstance();
    }

    @Override
    public void unsubscribe() {
        if (call != null){
            call.cancel();
        }
    }

    @Override
    public void login(String username, String pwd, String partnerMark, String channelMark) {
        // Empty input is rejected with a prompt before any request is made. pwd arrives here
        // already hashed by the fragment.
        if (TextUtils.isEmpty(username)) {
            mView.loginFail("请输入账户");
            return;
        }
        if (TextUtils.isEmpty(pwd)) {
            mView.loginFail("请输入密码");
            return;
        }
        Map<String, Object> map = RequestParamsUtils.getLoginParams(Common.appId, username, pwd, partnerMark, channelMark);
        Map<String,Object> params = RequestParamsUtils.buildSign(map,Common.appKey);
        call = HttpClient.getInstance().post(URL.LOGIN, params, null);
        call.enqueue(new MyCallBack(Common.appKey) {
            @Override
            public void response(JSONObject response) {
                // The parsed LoginDao's isSuccess picks the callback, and on failure its server
                // message is passed through.
                LoginDao loginDao = JsonAnlysis.buildLoginData(response);
                if (loginDao.isSuccess()) {
                    mView.loginSuccess(loginDao);
                }else {
                    mView.loginFail(loginDao.getMsg());
                }
            }

            @Override
            public void fail(Exception e) {
                // On a transport failure the exception's message is passed on as it is.
                e.printStackTrace();
                mView.loginFail(e.getMessage());
            }
        });
    }

    @Override
    public void visitorLogin(String username,String deviceid,final String partnerMark, String channelMark) {
        Map<String,Object> map = RequestParamsUtils.getVisitorLoginParams(Common.appId,username,deviceid,partnerMark,channelMark);
        Map<String,Object> params = RequestParamsUtils.buildSign(map,Common.appKey);

        call = HttpClient.getInstance().post(URL.GUEST, params,null);
        call.enqueue(new MyCallBack(Common.appKey) {
            @Override
            public void response(JSONObject response) {
                final Visitor visitor = JsonAnlysis.buildVisitor(response);
                if (visitor.isSuccess()){
                    // Saved with an empty password. The fragment later caches the same account
                    // with the hashed password once the user confirms.
                    User user = new User(visitor.getUsername(),visitor.getUid(),visitor.getAccessToken(),"");
                    //保存到数据库
                    repository.save(user);
                    mView.visitorLoginSuccess(visitor);
                }else {
                    mView.visitorLoginFail(visitor.getMsg());
                }
            }

            @Override
            public void fail(Exception e) {
                e.printStackTrace();
                // A network failure here goes to loginFail, which in the fragment also hides the
                // loading indicator and shows the message.
                mView.loginFail(e.getMessage());
            }
        });


    }

    /**
     * Does nothing; requests start only when login or visitorLogin is called.
     */
    @Override
    public void subscribe() {

    }
}
