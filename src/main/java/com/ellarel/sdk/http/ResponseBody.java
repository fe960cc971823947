/*
 * Holds a response body as bytes, made through a static create method taking an InputStream.
 */
package com.ellarel.sdk.http;

import java.io.InputStream;

public class ResponseBody {

    byte[] bytes;

    public static ResponseBody create(InputStream stream) {
        return new ResponseBody();
    }
}
