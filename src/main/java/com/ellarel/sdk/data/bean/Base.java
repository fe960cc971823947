/*
 * Mutable bean with a no-argument constructor and setters, filled field by field. Every answer
 * type extends it.
 */
package com.ellarel.sdk.data.bean;

/**
 * The fields every server answer carries: success, message, error code and its signature.
 */
public class Base {
    private boolean success;
    private String msg;
    private int errorCode;
    private String sign;
    private String signType;

    /**
     * Leaves every field at its default: false, null or 0.
     */
    public Base() {
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Only a setter exists, so signType can be stored but not read back through this class.
     */
    public void setSignType(String signType) {
        this.signType = signType;
    }
}
