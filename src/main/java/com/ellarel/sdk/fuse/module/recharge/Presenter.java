/*
 * Carries out the recharge screen's two requests. recharge posts a signed order to URL.PAY_ORDER,
 * and checkOrder posts a signed status query to URL.PAY_STATUS. Each builds its parameters with
 * RequestParamsUtils, signs them with Common.payKey through buildSign, and hands the parsed
 * response to the view, with success and failure going to separate callbacks. The latest request
 * is kept so unsubscribe can cancel it.
 */
package com.ellarel.sdk.fuse.module.recharge;

import com.ellarel.sdk.data.HttpClient;
import com.ellarel.sdk.data.JsonAnlysis;
import com.ellarel.sdk.data.MyCallBack;
import com.ellarel.sdk.data.RequestParamsUtils;
import com.ellarel.sdk.data.bean.Order;
import com.ellarel.sdk.data.bean.PayStatus;
import com.ellarel.sdk.fuse.Common;
import com.ellarel.sdk.fuse.URL;
import com.ellarel.sdk.http.Call;

import java.util.Map;

import org.json.JSONObject;

class Presenter extends  Contract.Presenter{
    Contract.View mView;
    /**
     * Holds only the most recent request; starting another replaces it, so unsubscribe cancels
     * only that one.
     */
    Call call;
    public Presenter(Contract.View view){
        this.mView = view;
        // Registers with the view here, so the view has its presenter as soon as this constructor
        // returns.
        view.setPresenter(this);
    }
    @Override
    public void subscribe() {

    }

    @Override
    public void unsubscribe() {
        if(call!=null){
            call.cancel();
        }
    }

    @Override
    public void recharge(String order, String productName, String productPrice, String payMark, String typeMark, String partnerMark, String user, String rid, String serverName, String channelMark, String payExtrand) {
        Map<String, Object> objectMap = RequestParamsUtils.getOrderParams(Common.appId,order,productName,
                productPrice,payMark,typeMark,partnerMark,user,rid,serverName,channelMark,payExtrand);
        // Signed before posting, unlike Pay's requests, which hand the key to post instead.
        objectMap = RequestParamsUtils.buildSign(objectMap,Common.payKey);
        call = HttpClient.getInstance().post(URL.PAY_ORDER,objectMap,null);
        call.enqueue(new MyCallBack(Common.payKey) {
            @Override
            public void response(JSONObject jsonObject) {
                Order order = JsonAnlysis.buildOrderData(jsonObject);
                if(order.isSuccess()){
                    mView.rechargeSuccess(order);
                }else{
                    mView.rechargeFail(order.getMsg());
                }
            }

            @Override
            public void fail(Exception e) {
                mView.rechargeFail(e.getMessage());
            }
        });
    }

    @Override
     void checkOrder(final String orderNo) {
        Map<String, Object> objectMap = RequestParamsUtils.getOrderStatusParams(Common.appId,orderNo);
        objectMap = RequestParamsUtils.buildSign(objectMap,Common.payKey);
        call = HttpClient.getInstance().post(URL.PAY_STATUS,objectMap,null);
        call.enqueue(new MyCallBack(Common.payKey) {
            @Override
            public void response(JSONObject jsonObject) {
                PayStatus payStatus = JsonAnlysis.buildPayStatusData(jsonObject);
                if(payStatus.isSuccess()){
                    mView.orderStatus(orderNo,payStatus.getPayStatus(),payStatus.getPayMoney());
                }else
                    mView.checkOrder(payStatus.getMsg());
            }

            @Override
            public void fail(Exception e) {
                mView.checkOrder(e.getMessage());
            }
        });
    }
}
