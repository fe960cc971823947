package com.solsavio.sdk.interfaces;

/**
 * Stand-in for the channel SDK's HttpCallBack: the answer of one of its service requests.
 */
public interface HttpCallBack {
    void onResponse(int status, Object obj);

    void onFailure(int status, String errorMsg);
}
