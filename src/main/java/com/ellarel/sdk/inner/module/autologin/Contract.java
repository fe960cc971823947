/*
 * Links the auto-login view to its presenter: the presenter runs a uid/token login and the view
 * gets its outcome.
 */
package com.ellarel.sdk.inner.module.autologin;

import com.ellarel.sdk.base.BasePresenter;
import com.ellarel.sdk.base.BaseView;
import com.ellarel.sdk.inner.data.LoginDaoForAccessToken;

//autologin fragment 通用协议

class Contract {

    interface View extends BaseView<Presenter> {
        void loginSuccess(LoginDaoForAccessToken dao);
        void loginFail(String msg);
        /**
         * Used for failures the server reports with an error code; the one-argument form covers
         * local checks and request errors.
         */
        void loginFail(int code, String msg);
    }
    abstract static class Presenter extends BasePresenter {
        //登陆游戏

        abstract void login(String uid, String accessToken);
    }

}
