/*
 * A process-wide singleton holding one lazily built client. setContext must run once before any
 * post can succeed. Each post reads the client under the lock and enqueues the request outside it.
 */
package com.ellarel.sdk.collect.util;

import android.content.Context;

import com.ellarel.sdk.collect.CollectConst;
import com.ellarel.sdk.http.Callback;
import com.ellarel.sdk.http.MLHttpClient;
import com.ellarel.sdk.http.Request;

import java.util.Map;

/**
 * Unsigned form POSTs of the tracking service, through MLHttpClient.
 */
public class HttpNetworkUtil {

    private static final HttpNetworkUtil INSTANCE = new HttpNetworkUtil();

    /**
     * Null until setContext succeeds; read and written only while holding this instance's lock.
     */
    private MLHttpClient client;

    public static HttpNetworkUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Builds the client at most once. If its setContext throws, the field stays null and a later
     * call tries again.
     */
    public synchronized void setContext(Context context) {
        if (client == null) {
            MLHttpClient httpClient = new MLHttpClient();
            try {
                httpClient.setContext(context);
                client = httpClient;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void post(String url, Map<String, Object> params, Callback callback) {
        MLHttpClient httpClient;
        // Only the field read is locked, so a slow enqueue never blocks other callers.
        synchronized (this) {
            httpClient = client;
        }
        if (httpClient == null) {
            // Without a client the callback is failed at once with code 0 instead of throwing.
            callback.fail(0, new Exception("HttpNetworkUtil has no context: call setContext first"));
            return;
        }
        httpClient.newCall(new Request(url, Request.METHOD.POST, null, params, null)).enqueue(callback);
    }

    /**
     * Posts to the tracking service's event address.
     */
    public void post(Map<String, Object> params, Callback callback) {
        post(CollectConst.getIndexUrl(), params, callback);
    }
}
