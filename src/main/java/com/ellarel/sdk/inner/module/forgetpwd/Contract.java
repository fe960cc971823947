/*
 * Contract for password reset: the presenter requests an SMS code and submits the phone, code and
 * new password. The view gets back success, a token, or a message.
 */
package com.ellarel.sdk.inner.module.forgetpwd;

import com.ellarel.sdk.base.BasePresenter;
import com.ellarel.sdk.base.BaseView;

class Contract {
    interface View extends BaseView<Presenter> {
        void getVerifyCodeSuccess();
        void getVerifyCodeFail(String msg);
        void commitSuccess(String token);
        void commitFail(String msg);
    }

    abstract static class Presenter extends BasePresenter {
        abstract void getVerifyCode(String phone);
        abstract void commitVerify(String phone,String verifycode,String pwd);
    }
}
