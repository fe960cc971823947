/*
 * Holds the URL, method, form parameters, body bytes, headers and timeouts for one call. The
 * constructors chain down to the full one, filling in a 10000 ms connect timeout and a 15000 ms
 * read timeout.
 */
package com.ellarel.sdk.http;

import java.util.HashMap;
import java.util.Map;

public class Request {
    private final static int TIMEOUT = 1000 * 10;
    private final static int READTIMEOUT = 15000;

    /**
     * Every request starts from these headers: gzip encoding and a UTF-8 form content type.
     */
    static Map<String, String> defaultHeader = new HashMap<>();

    static {
        defaultHeader.put("Accept-Encoding", "gzip");
        defaultHeader.put("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
    }

    int timeout;
    int readtimeout;
    String method;
    String url;
    byte[] bodys;
    Map<String, String> header;
    Map<String, Object> params;
    private boolean doInput;
    private boolean doOutput;

    public Request(String url, String method) {
        this(url, method, null, null, null);
    }

    public Request(String url, String method, Map<String, String> header, Map<String, Object> params, byte[] bodys) {
        this(TIMEOUT, READTIMEOUT, url, method, header, params, bodys);
    }

    public Request(int timeout, int readtimeout, String url, String method, Map<String, String> header, Map<String, Object> params, byte[] bodys) {
        this.timeout = timeout;
        this.readtimeout = readtimeout;
        this.url = url;
        this.method = method;
        this.params = params;
        this.bodys = bodys;
        // Without caller headers, the request shares this static map itself. With caller headers,
        // it gets a copy of the defaults and caller entries replace defaults on the same key, so a
        // caller's Content-Type wins.
        if (header == null) {
            this.header = defaultHeader;
        } else {
            this.header = new HashMap<>(defaultHeader);
            this.header.putAll(header);
        }
    }

    public boolean isDoInput() {
        // GET and POST set the flag; for other methods it keeps its earlier value, which is false
        // on a new request.
        if (METHOD.GET.equals(method) || METHOD.POST.equals(method)) {
            this.doInput = true;
        }

        return this.doInput;
    }

    public boolean isDoOutput() {
        if (METHOD.POST.equals(method)) {
            this.doOutput = true;
        }

        return this.doOutput;
    }


    public @interface METHOD {
        String GET = "GET";
        String PUT = "PUT";
        String POST = "POST";
        String HEAD = "HEAD";
    }
}
