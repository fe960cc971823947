/*
 * Pairs the phone-binding screen with its presenter. The presenter offers the SMS-code request and
 * the bind request, and the view gets a success and a failure callback for each.
 */
package com.ellarel.sdk.inner.module.bindphone;

import com.ellarel.sdk.base.BasePresenter;
import com.ellarel.sdk.base.BaseView;

/**
 * 绑定手机
 */
class Contract {

    interface View extends BaseView<Presenter> {
        void commitSuccess(String msg);

        void commitFail(String msg);

        void getCodeSuccess(String msg);

        void getCodeFail(String msg);
    }

    static abstract class Presenter extends BasePresenter {
        /**
         * 提交手机号
         * @param phone
         * @param sid
         * @param phonCode
         */
        abstract void commitVerifyPhone(String phone, String sid, String phonCode);

        /**
         * 获取手机短信验证码
         * @param phone
         */
        abstract void getPhoneCode(String phone);

    }

}
