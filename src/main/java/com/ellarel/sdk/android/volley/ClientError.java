/*
 * Extends ServerError, so any handler catching ServerError also receives these errors.
 */
package com.ellarel.sdk.android.volley;

public class ClientError extends ServerError {
    public ClientError(NetworkResponse networkResponse) {
        super(networkResponse);
    }

    public ClientError() {
        super();
    }
}
