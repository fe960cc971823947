/*
 * Pairs the phone-verification view, which gets separate success and failure callbacks for sending
 * a code and for checking it, with the presenter that issues both requests.
 */
package com.ellarel.sdk.inner.module.verifyphone;

import com.ellarel.sdk.base.BasePresenter;
import com.ellarel.sdk.base.BaseView;

class Contract {

    interface View extends BaseView<Presenter> {

        void commitSuccess(String message);

        void commitFail(String message);

        void getCodeSuccess(String message);

        void getCodeFail(String message);
    }

    abstract static class Presenter extends BasePresenter {

         abstract void commitVerifyPhone(String phone,String phoneCode);

         abstract void getPhoneCode(String phone);
    }
}
