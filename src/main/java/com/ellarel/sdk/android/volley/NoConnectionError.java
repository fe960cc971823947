package com.ellarel.sdk.android.volley;

/**
 * Error indicating that no connection could be established when performing a Volley request.
 */
@SuppressWarnings("serial")
public class NoConnectionError extends NetworkError {
    /**
     * A NetworkError subtype; handlers for NetworkError also match it.
     */
    public NoConnectionError() {
        super();
    }

    public NoConnectionError(Throwable reason) {
        super(reason);
    }
}
