/*
 * Extends Volley's JSON request so the body is a form-encoded string built from a parameter map,
 * while the reply is parsed as a JSON object. ReadCall supplies itself as both listeners, so a
 * parse failure here reaches it as an error.
 */
package com.ellarel.sdk.http;

import com.ellarel.sdk.android.volley.NetworkResponse;
import com.ellarel.sdk.android.volley.ParseError;
import com.ellarel.sdk.android.volley.RetryPolicy;
import com.ellarel.sdk.android.volley.VolleyLog;
import com.ellarel.sdk.android.volley.toolbox.HttpHeaderParser;
import com.ellarel.sdk.android.volley.toolbox.JsonRequest;
import com.ellarel.sdk.http.util.Utils;
import com.ellarel.sdk.json.JSONException;
import com.ellarel.sdk.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.util.Map;

public class String2JsonObjectRequest extends JsonRequest<JSONObject> {

    private static final String PROTOCOL_CONTENT_TYPE = String.format("application/x-www-form-urlencoded;charset=%s", "utf-8");
    private Map<String, Object> requestMap;

    private String2JsonObjectRequest(int method, String url, com.ellarel.sdk.android.volley.Response.Listener<JSONObject> listener, com.ellarel.sdk.android.volley.Response.ErrorListener errorListener) {
        // A null request body is passed up because getBody builds the bytes from the map instead.
        super(method, url, null, listener, errorListener);
    }

    public String2JsonObjectRequest(int method, String url, Map<String, Object> requestMap, com.ellarel.sdk.android.volley.Response.Listener<JSONObject> listener, com.ellarel.sdk.android.volley.Response.ErrorListener errorListener) {
        this(method, url, listener, errorListener);
        this.requestMap = requestMap;
    }

    @Override
    @Deprecated
    public String getPostBodyContentType() {
        // Callers of this older method name get the same form content type.
        return this.getBodyContentType();
    }

    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }

    @Override
    public byte[] getBody() {
        byte[] body = null;

        try {
            // Encodes the map text as UTF-8 bytes; when the helper returns null, getBody returns
            // null.
            String content = Utils.buildStrfromMap(this.requestMap);
            if (content != null) {
                body = content.getBytes("utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s", new Object[]{this.requestMap, "utf-8"});
            return null;
        }
        return body;
    }

    @Override
    protected com.ellarel.sdk.android.volley.Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // The charset comes from the response headers and falls back to UTF-8. Text that is
            // not a JSON object, such as a JSON array, becomes a ParseError.
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            // Cache headers are still parsed here, although ReadCall turns caching off for these
            // requests.
            return com.ellarel.sdk.android.volley.Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return com.ellarel.sdk.android.volley.Response.error(new ParseError(e));
        } catch (JSONException e) {
            return com.ellarel.sdk.android.volley.Response.error(new ParseError(e));
        }
    }

    @Override
    public RetryPolicy getRetryPolicy() {
        return super.getRetryPolicy();
    }
}
