/*
 * Gson target for the skin-check response: status code, message and data.
 */
package com.zalneto;

public class RspSk {
    public int errorCode;
    public String errorMsg;
    public RspSkData data;
}
