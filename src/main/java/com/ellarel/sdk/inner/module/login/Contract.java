/*
 * Declares the login screen's presenter and view. The presenter runs account login and visitor
 * login; each is answered on the view by a success callback carrying parsed data or a failure
 * callback carrying a message.
 */
package com.ellarel.sdk.inner.module.login;

import com.ellarel.sdk.base.BasePresenter;
import com.ellarel.sdk.base.BaseView;
import com.ellarel.sdk.data.bean.Visitor;
import com.ellarel.sdk.inner.data.LoginDao;

class Contract {
    interface View extends BaseView<Presenter>{
        void loginSuccess(LoginDao data);
        void loginFail(String msg);
        void visitorLoginSuccess(Visitor visitor);
        void visitorLoginFail(String msg);
    }

    static abstract class Presenter  extends BasePresenter{
        abstract void login(String username,String pwd,String partnerMark,String channelMark);
        abstract void visitorLogin(String username,String uuid,String partnerMark,String channelMark);

    }
}
