/*
 * Immutable after construction: two constructors fill the same twelve fields, one from a string
 * map and one from a JSON object, and the getters return them unchanged.
 */
package com.ellarel.sdk.data.bean;

import com.ellarel.sdk.MLPayConstant;

import java.util.Map;

import org.json.JSONObject;

/**
 * The game's payment request, read from its ml_* keys (amount in fen).
 */
public class PaymentInfo {
    private String userName;
    private String uid;
    private String orderNum;
    private String productName;
    private String productId;
    private String amount;
    private String extraInfo;
    private String serverId;
    private String serverName;
    private String roleId;
    private String roleName;
    private String tradeNo;

    /**
     * Map.get gives null for any absent key, so missing fields stay null.
     */
    public PaymentInfo(Map<String, String> map) {
        userName = map.get(MLPayConstant.USER_NAME);
        uid = map.get(MLPayConstant.USER_ID);
        orderNum = map.get(MLPayConstant.ORDER_NUM);
        productName = map.get(MLPayConstant.PRODUCT_NAME);
        productId = map.get(MLPayConstant.PRODUCT_ID);
        amount = map.get(MLPayConstant.AMOUNT);
        extraInfo = map.get(MLPayConstant.EXTRAINFO);
        serverId = map.get(MLPayConstant.SERVER_ID);
        serverName = map.get(MLPayConstant.SERVER_NAME);
        roleId = map.get(MLPayConstant.ROLE_ID);
        roleName = map.get(MLPayConstant.ROLE_NAME);
        // The trade number is read from a literal key, not from MLPayConstant.
        tradeNo = map.get("ml_trade_no");
    }

    /**
     * optString gives an empty string for an absent key, so a missing field is "" here but null
     * from the map constructor. Callers comparing against null see the two forms differently.
     */
    public PaymentInfo(JSONObject json) {
        userName = json.optString(MLPayConstant.USER_NAME);
        uid = json.optString(MLPayConstant.USER_ID);
        orderNum = json.optString(MLPayConstant.ORDER_NUM);
        productName = json.optString(MLPayConstant.PRODUCT_NAME);
        productId = json.optString(MLPayConstant.PRODUCT_ID);
        // A JSON number is returned as its text, e.g. 600 becomes "600", which is 600 fen.
        amount = json.optString(MLPayConstant.AMOUNT);
        extraInfo = json.optString(MLPayConstant.EXTRAINFO);
        serverId = json.optString(MLPayConstant.SERVER_ID);
        serverName = json.optString(MLPayConstant.SERVER_NAME);
        roleId = json.optString(MLPayConstant.ROLE_ID);
        roleName = json.optString(MLPayConstant.ROLE_NAME);
        tradeNo = json.optString("ml_trade_no");
    }

    public String getUserName() {
        return userName;
    }

    public String getUid() {
        return uid;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductId() {
        return productId;
    }

    /**
     * Kept as the text it was given; nothing here checks that it is a number.
     */
    public String getAmount() {
        return amount;
    }

    public String getExtraInfo() {
        return extraInfo;
    }

    public String getServerId() {
        return serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getTradeNo() {
        return tradeNo;
    }
}
