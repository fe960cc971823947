/*
 * Declares the two sides of the order-record screen: a View that receives order results and
 * failures, and a Presenter that fetches order pages for an access token.
 */
package com.ellarel.sdk.inner.module.order_record;

import com.ellarel.sdk.base.BasePresenter;
import com.ellarel.sdk.base.BaseView;
import com.ellarel.sdk.data.bean.OrderInfo;

class Contract {
    interface View extends BaseView<Presenter> {
        void getInfoSuccess(OrderInfo info);

        void getInfoFail(String errMsg);

        void loadInfoSuccess(OrderInfo info);

        /**
         * Carries no message, unlike getInfoFail, so a view can only end its loading state here.
         */
        void loadFail();
    }

    abstract static class Presenter extends BasePresenter {
        /**
         * 获取订单列表信息
         *
         * @param token
         * @param type  0 加载更多 1 新加载
         */
        abstract void getOrderListInfo(String token, int type);
    }
}
