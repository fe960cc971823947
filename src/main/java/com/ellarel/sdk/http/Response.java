/*
 * Pairs a request with its response text. The byte-array factory decodes using the platform
 * default charset, not any charset the server declared.
 */
package com.ellarel.sdk.http;

import java.nio.charset.Charset;

public class Response {

    String content;
    Request request;

    public static Response create(Request request, String content) {
        Response response = new Response();
        response.request = request;
        response.content = content;
        return response;
    }

    public static Response create(Request request, byte[] result) {
        Response response = new Response();
        response.request = request;
        response.content = new String(result, Charset.defaultCharset());
        return response;
    }
}
