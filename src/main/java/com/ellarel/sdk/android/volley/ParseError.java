package com.ellarel.sdk.android.volley;

/**
 * Indicates that the server's response could not be parsed.
 */
@SuppressWarnings("serial")
public class ParseError extends VolleyError {
    public ParseError() {
    }

    /**
     * Keeps the parse exception as cause; networkResponse then stays null.
     */
    public ParseError(Throwable cause) {
        super(cause);
    }

    public ParseError(NetworkResponse response) {
        super(response);
    }
}
