/*
 * Adds only the payment platform name to the channel order fields.
 */
package com.ellarel.sdk.data.bean;

/**
 * An order placed for the recharge screen: a channel order with the platform it is paid on.
 */
public class Order extends ChannelPayDao {
    private String payPlatform;

    public String getPayPlatform() {
        return payPlatform;
    }

    public void setPayPlatform(String payPlatform) {
        this.payPlatform = payPlatform;
    }
}
