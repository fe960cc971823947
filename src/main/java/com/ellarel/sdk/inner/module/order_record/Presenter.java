/*
 * Fetches the order list one page at a time and keeps paging state across calls: index is the next
 * page to request, total is the server's record count and count is the number of records received
 * so far. Each call passes a series of guards and then posts a signed request asynchronously. The
 * response advances the paging state and goes to the View's fresh-load or append callback, chosen
 * by type.
 */
package com.ellarel.sdk.inner.module.order_record;

import android.text.TextUtils;

import com.ellarel.sdk.data.HttpClient;
import com.ellarel.sdk.data.bean.OrderInfo;
import com.ellarel.sdk.fuse.Common;
import com.ellarel.sdk.http.Call;
import com.ellarel.sdk.inner.config.URL;
import com.ellarel.sdk.inner.data.http.JsonAnlysis;
import com.ellarel.sdk.inner.data.http.MyCallBack;
import com.ellarel.sdk.inner.data.http.RequestParamsUtils;
import com.ellarel.sdk.utils.MLLog;

import java.util.Map;

import org.json.JSONObject;

class Presenter extends Contract.Presenter {
    private Contract.View mView;

    private Call call;

    private int index = 1;
    private int limit = 10;
    private int total = 0;
    private int count = 0;
    private boolean hasLoading = false;//判空，禁止多次调用服务器

    public Presenter(Contract.View view) {
        mView = view;
        mView.setPresenter(this);
    }

    @Override
    public void unsubscribe() {
        if (call != null) {
            call.cancel();
        }
    }

    @Override
    public void subscribe() {
    }

    @Override
    void getOrderListInfo(String token, final int type) {
        // Only one request runs at a time; a call made while one is pending just ends the view's
        // loading state.
        if (hasLoading) {
            mView.loadFail();
            return;
        }

        if (TextUtils.isEmpty(token)) {
            mView.getInfoFail("未登录...");
            return;
        }

        // Once total is known (non-zero), requests stop when the received count reaches it, e.g. a
        // total of 23 with count 23.
        if (total != 0 && total <= count) {
            mView.loadFail();
            return;
        }

        // With limit 10, index 3 gives 3 * 10 - 10 = 20, so a total of 20 or less is reported as
        // fully loaded.
        if (total != 0 && (index * limit - 10) >= total) {
            mView.getInfoFail("已经加载完所有数据...");
            return;
        }

        // Set before the request and cleared in both response and fail, so the guard above holds
        // only while a call is pending.
        hasLoading = true;
        Map<String, Object> baseParams = RequestParamsUtils.getOrderListParams(Common.appId, token, index, limit);
        //做签名
        baseParams = RequestParamsUtils.buildSign(baseParams, Common.appKey);
        call = HttpClient.getInstance().post(URL.ORDER_LIST, baseParams, null);
        //异步请求
        call.enqueue(new MyCallBack(Common.appKey) {
            @Override
            public void response(JSONObject jsonObject) {
                MLLog.d(jsonObject);
                hasLoading = false;
                OrderInfo order = JsonAnlysis.buildOrderRecordData(jsonObject);
                if (order.isSuccess()) {
                    total = order.getTotal();
                    if (order.getData() != null && order.getData().size() > 0) {
                        // Only a non-empty page advances index, so after an empty reply the same
                        // page is requested again. The first-page call (type 1) also advances it,
                        // so the next load-more asks for page 2.
                        index += 1;
                        count += order.getData().size();
                    }
                    if (type == 1) {
                        mView.getInfoSuccess(order);
                    } else {
                        mView.loadInfoSuccess(order);
                    }
                } else {
                    mView.getInfoFail(order.getMsg());
                }
            }

            @Override
            public void fail(Exception e) {
                hasLoading = false;
                mView.getInfoFail(e.getMessage());
            }
        });
    }
}
