/*
 * Pairs the account-details view, which receives fetched account info or a failure message, with
 * the presenter that fetches that info from a context and access token.
 */
package com.ellarel.sdk.inner.module.user;

import android.content.Context;

import com.ellarel.sdk.base.BasePresenter;
import com.ellarel.sdk.base.BaseView;
import com.ellarel.sdk.data.bean.UserInfo;

class Contract {

     interface View extends BaseView<Presenter> {

        void getInfoSuccess(UserInfo.Info info);

        void getInfoFail(String message);
    }

    abstract static class  Presenter extends BasePresenter {

        abstract void getUserInfo(Context mContext, String access_token);
    }
}
