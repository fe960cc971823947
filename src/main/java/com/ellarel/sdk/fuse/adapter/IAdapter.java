/*
 * Base class for a channel adapter that combines the pay, activity, SDK and user interfaces and
 * gives subclasses protected helpers that turn channel SDK results into calls on the shared
 * ListenerHolder. init must run first, because it stores the listener holder and the application
 * context that the helpers use, and it reads channelMark from the mlfuse.json asset. Subclasses
 * report login, logout, exit and payment outcomes through these helpers. A map-based payment
 * success also records a tracking event through TrackManager before the listener is told, while
 * goPayResult posts the result to a server and lets the reply choose success or failure.
 */
package com.ellarel.sdk.fuse.adapter;

import android.app.Activity;
import android.content.Context;

import com.ellarel.sdk.MLEventSdkListener;
import com.ellarel.sdk.data.HttpClient;
import com.ellarel.sdk.data.JsonAnlysis;
import com.ellarel.sdk.data.MyCallBack;
import com.ellarel.sdk.data.bean.ChannelPayDao;
import com.ellarel.sdk.fuse.Common;
import com.ellarel.sdk.fuse.ListenerHolder;
import com.ellarel.sdk.fuse.UserInfoManager;
import com.ellarel.sdk.fuse.track.TrackManager;
import com.ellarel.sdk.utils.Utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class IAdapter implements IPayAdapter, IActivityAdapter, ISdkAdapter, IUserAdapter {
    public abstract IApplicationAdapter getApplicationAdapter();


    /**
     * Set in init; until then every helper below finds it null and drops the callback without
     * error.
     */
    private ListenerHolder proxy;
    /**
     * The default "1" is kept only when the asset's JSON fails to parse; a parsed file without the
     * key gives the empty string from optString.
     */
    protected String channelMark = "1";
    /**
     * The application context taken in init, rather than the Activity, is what paySuccess hands to
     * trackPay.
     */
    private Context context;

    @Override
    public void init(Activity activity, Map<String, Object> map, MLEventSdkListener listener) {
        proxy = ListenerHolder.getInstance();
        context = activity.getApplicationContext();

        String content = Utils.getFromAssets(activity, "mlfuse.json");
        try {
            JSONObject json = new JSONObject(content);
            channelMark = json.optString("channelMark");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    protected void initSuccess(String msg) {
        if (proxy != null) {
            proxy.initSuccess(msg);
        }
    }

    protected void initfail(String msg) {
        if (proxy != null) {
            proxy.initfail(msg);
        }
    }

    protected void loginForChannel(Map<String, String> data) {
        // The channel data is stored before the null check, so UserInfoManager is updated even
        // when no listener holder is set.
        UserInfoManager.getInfoManager().updateChannelData(data);

        if (proxy != null) {
            proxy.loginForChannel(data, getChannel());
        }
    }

    protected void loginFailForChannel(String msg) {
        if (proxy != null) {
            proxy.loginFailForChannel(msg);
        }
    }

    abstract public String getChannel();

    protected void logoutForChannel() {
        if (proxy != null) {
            proxy.logout();
        }
    }

    protected void exitSuccess() {
        if (proxy != null) {
            proxy.exitSuccess();
        }
    }

    protected void exitFail() {
        if (proxy != null) {
            proxy.exitFail();
        }
    }

    /**
     * 直接回调支付成功
     *
     * @param payment
     */
    protected void paySuccess(Map<String, String> payment) {

        // All values come from the caller's map. A missing ml_amount leaves null here, and
        // Double.valueOf then throws before either the tracking call or the callback.
        String ml_user_name = payment.get("ml_user_name");
        String ml_user_id = payment.get("ml_user_id");
        String ml_server_id = payment.get("ml_server_id");
        String ml_server_name = payment.get("ml_server_name");
        String ml_role_id = payment.get("ml_role_id");
        String ml_role_name = payment.get("ml_role_name");
        String ml_trade_no = payment.get("ml_trade_no");
        String ml_amount = payment.get("ml_amount");

        // ml_amount is divided by 100 as a double, so "600" becomes "6.0" and "650" becomes "6.5".
        String amount = String.valueOf(Double.valueOf(ml_amount) / 100);

        trackPay(context, ml_user_name, ml_user_id, ml_server_id, ml_server_name, ml_role_id, ml_role_name, ml_trade_no, amount);

        if (proxy != null) {
            proxy.paySuccess(ml_trade_no);
        }
    }

    /**
     * This String overload is the one goPayResult's callback reaches. It reports success without a
     * tracking event, since only the trade number is known there.
     */
    private void paySuccess(String tradeNo) {
        if (proxy != null) {
            proxy.paySuccess(tradeNo);
        }
    }

    protected void payFail(String msg) {
        if (proxy != null) {
            proxy.payFail(msg);
        }
    }

    protected void payUnknown(String msg) {
        if (proxy != null) {
            proxy.payUnknown(msg);
        }
    }


    protected void trackPay(Context context, String ml_user_name, String ml_user_id, String ml_server_id, String ml_server_name, String ml_role_id, String ml_role_name, String ml_trade_no, String amount) {

        // The channel name from getChannel is passed for both of the last two arguments.
        TrackManager.getInstance().pay(context, ml_user_name,
                ml_user_id,
                ml_server_id,
                ml_server_name,
                ml_role_id,
                ml_role_name,
                ml_trade_no,
                amount,
                getChannel(),
                getChannel()
        );
    }


    /**
     * 上报渠道支付结果，并回调支付成功或失败
     *
     * @param url
     * @param tradeNo
     * @param zoneid
     * @param amt
     * @param order_money
     */
    protected void goPayResult(String url, String tradeNo, String zoneid, String amt, String order_money, Map<String, Object> params) {
        // These four keys are written into the caller's own map, replacing any entries with the
        // same names, before the map is posted.
        params.put("amt", amt);
        params.put("zoneid", zoneid);
        params.put("trade_no", tradeNo);
        params.put("order_money", order_money);

        // The request is enqueued, so goPayResult returns at once and the listener hears the
        // outcome later from fail or response.
        HttpClient.getInstance().post(url, params, null).enqueue(new MyCallBack(false, Common.appKey) {
            @Override
            public void fail(Exception e) {
                e.printStackTrace();
                payFail(e.getMessage());
            }

            @Override
            public void response(JSONObject response) {
                ChannelPayDao dao = JsonAnlysis.buildChannelPayData(response);
                // The reply's success flag, as built by JsonAnlysis, picks the callback; on
                // failure the message parsed from the server reply goes to payFail.
                if (dao.isSuccess()) {
                    paySuccess(tradeNo);
                } else {
                    payFail(dao.getMsg());
                }
            }
        });
    }
}
