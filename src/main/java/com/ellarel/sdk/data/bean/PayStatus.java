/*
 * Adds the order state and paid amount to the common answer fields.
 */
package com.ellarel.sdk.data.bean;

/**
 * An order's state: 0 pending, 1 paid, 2 failed, 3 closed; the money paid in fen.
 */
public class PayStatus extends Base {
    private int payStatus;
    /**
     * An int in fen holds up to 2147483647 fen.
     */
    private int payMoney;

    public int getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(int payStatus) {
        this.payStatus = payStatus;
    }

    public int getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(int payMoney) {
        this.payMoney = payMoney;
    }
}
