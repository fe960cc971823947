/*
 * Pairs the recharge screen's view callbacks with its presenter. The presenter places an order or
 * checks an order's status, and the view receives the order, a failure message, or the status and
 * amount.
 */
package com.ellarel.sdk.fuse.module.recharge;

import com.ellarel.sdk.base.BasePresenter;
import com.ellarel.sdk.base.BaseView;
import com.ellarel.sdk.data.bean.Order;

class Contract {
    interface View extends   BaseView<Presenter>{
        void rechargeSuccess(Order order);
        void rechargeFail(String msg);
        void checkOrder(String msg);
        void orderStatus(String orderNum,int status,int pirce);
    }
    abstract static class Presenter extends BasePresenter{
        abstract void recharge(String order,String productName,String productPrice,String payMark,String typeMark,String partnerMark,String user,String rid,String serverName,String channelMark,String payExtrand);
        abstract void checkOrder(String orderNo);
    }
}
