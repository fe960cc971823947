/*
 * Pairs the account-registration screen with the object that sends the request: the presenter
 * takes the sign-up fields, and the view gets either the parsed login data or an error message.
 */
package com.ellarel.sdk.inner.module.register;

import com.ellarel.sdk.base.BasePresenter;
import com.ellarel.sdk.base.BaseView;
import com.ellarel.sdk.inner.data.LoginDao;

class Contract {
    static abstract class Presenter extends BasePresenter{
        abstract void register(String account, String pwd, String mobile, String deviceId, String partnerMark, String channelMark);
    }

    interface View extends BaseView<Presenter>{

        /**
         * 注册成功
         */
        void registerSuccess(LoginDao data);

        /**
         *  注册失败
         * @param msg 出错信息
         */
        void registerFail(String msg);
    }
}
