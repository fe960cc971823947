package com.ellarel.sdk.android.volley;

/**
 * Retry policy for a request.
 */
public interface RetryPolicy {

    /**
     * Return the current timeout.
     */
    public int getCurrentTimeout();

    /**
     * Return the current retry count.
     */
    public int getCurrentRetryCount();

    /**
     * Prepares for the next retry.
     *
     * @param error
     *            The error of the last attempt.
     * @throws VolleyError if no more retries should be attempted
     */
    public void retry(VolleyError error) throws VolleyError;
}
