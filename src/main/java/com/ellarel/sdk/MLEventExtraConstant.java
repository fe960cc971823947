/*
 * String keys, each prefixed ml_, naming the order, user and message values carried in event
 * extras.
 */
package com.ellarel.sdk;

public class MLEventExtraConstant {
    public static final String ORDER_ID = "ml_order_id";
    public static final String USER_TOKE = "ml_user_toke";
    public static final String USER_ID = "ml_user_id";
    public static final String USER_NAME = "ml_user_name";
    public static final String MSG = "ml_msg";
}
