/*
 * Holds a list of order records and a total count. Each Record copies raw values out of a JSON
 * object once, in its constructor. Its getters then turn those values into display text: formatted
 * times, status labels, amounts divided by 100 and payment platform names.
 */
package com.ellarel.sdk.data.bean;

import android.util.Base64;

import com.ellarel.sdk.fuse.Common;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

public class OrderInfo extends Base{
    private List<Record> data;
    private int total;

    public List<Record> getData() {
        return data;
    }

    public void setData(List<Record> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class Record {
        long tradeTime;
        int tradeStatus;
        String orderName;
        String orderNo;
        int orderMoney;
        String payNo;
        String payPlatform;
        int payMoney;
        long payTime;
        String tradeNo;

        /**
         * A missing string key becomes an empty string and a missing number becomes 0.
         */
        public Record(JSONObject obj) {
            tradeNo = obj.optString("trade_no", "");
            tradeTime = obj.optLong("trade_time");
            tradeStatus = obj.optInt("trade_status");
            orderName = obj.optString("order_name", "");
            orderNo = obj.optString("order_no", "");
            orderMoney = obj.optInt("order_money");
            payNo = obj.optString("pay_no", "");
            payMoney = obj.optInt("pay_money");
            payTime = obj.optLong("pay_time");
            payPlatform = obj.optString("pay_platform", "");
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public String getTradeTime() {

            return castToTime(tradeTime);
        }

        public String getTradeStatus() {
            // Maps the stored code to a Chinese label: 0 awaiting payment, 1 paid, 2 payment
            // failed and 3 closed on timeout; any other code gives the unknown-status label.
            switch (tradeStatus) {

                case 0:
                    return "待支付";
                case 1:
                    return "支付成功";
                case 2:
                    return "支付失败";
                case 3:
                    return "交易超时关闭";
                default:
                    return "未知状态";
            }
        }

        public String getOrderName() {
            return orderName;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderMoney() {
            // Dividing by 100.0 gives decimal text, so 1999 gives "19.99" and 500 gives "5.0".
            return String.valueOf(orderMoney/100.0);
        }

        public String getPayNo() {
            return payNo;
        }

        public int getPayMoney() {
            return payMoney;
        }

        public String getPayPlatform() {
            // Checks Common.alipay first and returns text decoded at run time from a fixed Base64
            // constant; "weixin" gives 微信, and any other value, including an empty string, gives
            // 未知.
            if (Common.alipay.equals(payPlatform)) {
                String alipay_cn = new String(Base64.decode("JXU2NTJGJXU0RUQ4JXU1QjlEJXU2NTJGJXU0RUQ4", Base64.DEFAULT));
                return alipay_cn;
            } else if ("weixin".equals(payPlatform)) {
                return "微信";
            } else {
                return "未知";
            }
        }

        /**
         *
         * @param val 秒
         * @return
         */
        String castToTime(long val) {
            // A new formatter is made on each call, so no SimpleDateFormat instance is shared; it
            // uses the device's default time zone and locale.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            // Multiplies by 1000 for Date's milliseconds, so 60 becomes 60000 ms, one minute after
            // the epoch.
            Date date = new Date(val * 1000);
            return  formatter.format(date);
        }
    }
}
