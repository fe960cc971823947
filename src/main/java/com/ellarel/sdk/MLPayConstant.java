/*
 * String keys, each prefixed ml_, naming payment fields: product, order number, amount, extra
 * info, and the paying user, role and server. USER_ID, ROLE_ID and the server keys have the same
 * values as in MLRoleConstant, so either class's constant finds the same map entry.
 */
package com.ellarel.sdk;

public class MLPayConstant {
    public static final String PRODUCT_ID = "ml_product_id";
    public static final String ORDER_NUM = "ml_order_num";
    public static final String AMOUNT = "ml_amount";
    public static final String EXTRAINFO = "ml_extrainfo";
    public static final String PRODUCT_NAME = "ml_product_name";
    public static final String USER_ID = "ml_user_id";
    public static final String USER_NAME = "ml_user_name";
    public static final String ROLE_ID = "ml_role_id";
    public static final String ROLE_NAME = "ml_role_name";
    public static final String SERVER_ID = "ml_server_id";
    public static final String SERVER_NAME = "ml_server_name";
}
