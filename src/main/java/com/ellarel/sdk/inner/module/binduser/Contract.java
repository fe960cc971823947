/*
 * Pairs the bind screen with its presenter: the view passes credentials to commitBindUser and gets
 * back either a LoginDao through commitSuccess or a message through commitFail.
 */
package com.ellarel.sdk.inner.module.binduser;

import com.ellarel.sdk.base.BasePresenter;
import com.ellarel.sdk.base.BaseView;
import com.ellarel.sdk.inner.data.LoginDao;

class Contract {
    abstract static class Presenter extends BasePresenter {
        abstract void commitBindUser(String username, String pwd, String accessToken, String phone);
    }

    interface View extends BaseView<Presenter> {
        void commitSuccess(LoginDao loginDao);

        void commitFail(String errorMsg);
    }

}
