/*
 * Stand-in for the channel SDK's HttpCallBack: the answer of one of its service requests.
 */
package com.solsavio.sdk.interfaces;

public interface HttpCallBack {
    void onResponse(int status, Object obj);

    void onFailure(int status, String errorMsg);
}
