/*
 * String keys, each prefixed ml_, naming role facts such as server, role identity, VIP, balance,
 * party, level and creation time. Shared values like ml_role_id equal their MLPayConstant
 * counterparts, so both classes address the same entries.
 */
package com.ellarel.sdk;

public class MLRoleConstant {
    public static final String SERVER_ID = "ml_server_id";
    public static final String SERVER_NAME = "ml_server_name";
    public static final String ROLE_NAME = "ml_role_name";
    public static final String ROLE_ID = "ml_role_id";
    public static final String VIP = "ml_role_vip";
    public static final String BALANCE = "ml_balance";
    public static final String USER_ID = "ml_user_id";
    public static final String PARTY_NAME = "ml_party_name";
    public static final String ROLE_LEVEL = "ml_role_level";//角色等级
    public static final String ROLE_CREATE_TIME = "ml_role_create_time";

}
