/*
 * Base exception for request failures, optionally carrying the NetworkResponse behind the failure
 * and the time spent on the network.
 */
package com.ellarel.sdk.android.volley;

@SuppressWarnings("serial")
public class VolleyError extends Exception {
    /**
     * Null for every constructor except the NetworkResponse one.
     */
    public final NetworkResponse networkResponse;
    /**
     * Stays 0 unless setNetworkTimeMs, callable only from this package, records a value.
     */
    private long networkTimeMs;

    public VolleyError() {
        networkResponse = null;
    }

    public VolleyError(NetworkResponse response) {
        networkResponse = response;
    }

    public VolleyError(String exceptionMessage) {
        super(exceptionMessage);
        networkResponse = null;
    }

    public VolleyError(String exceptionMessage, Throwable reason) {
        super(exceptionMessage, reason);
        networkResponse = null;
    }

    public VolleyError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }

    /* package */
    void setNetworkTimeMs(long networkTimeMs) {
        this.networkTimeMs = networkTimeMs;
    }

    public long getNetworkTimeMs() {
        return networkTimeMs;
    }
}
