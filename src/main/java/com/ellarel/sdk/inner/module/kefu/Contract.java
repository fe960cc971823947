/*
 * Pairs the customer-service screen's view callbacks with its presenter: the presenter fetches
 * user info by access token and answers through getInfoSuccess or getInfoFail.
 */
package com.ellarel.sdk.inner.module.kefu;

import android.content.Context;

import com.ellarel.sdk.base.BasePresenter;
import com.ellarel.sdk.base.BaseView;
import com.ellarel.sdk.data.bean.UserInfo;

class Contract {

    interface View extends BaseView<Presenter>{
        void getInfoSuccess(UserInfo.Info info);
        void getInfoFail(String msg);
    }

    static abstract class Presenter extends BasePresenter{
        abstract void getUserInfo(Context context,String token);
    }
}
