/*
 * Adds the trade number, payment parameters and payment address of a placed order to the common
 * answer fields.
 */
package com.ellarel.sdk.data.bean;

/**
 * A channel order placed with the platform.
 */
public class ChannelPayDao extends Base {
    private String tradeNo;
    /**
     * Kept as raw text; nothing here parses it.
     */
    private String payParams;
    private String payUrl;

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getPayParams() {
        return payParams;
    }

    public void setPayParams(String payParams) {
        this.payParams = payParams;
    }

    public String getPayUrl() {
        return payUrl;
    }

    public void setPayUrl(String payUrl) {
        this.payUrl = payUrl;
    }
}
