/*
 * Wraps one MLHttpClient behind a lazily created shared instance and turns a URL, a parameter map
 * and a header map into Call objects. The overloads that take a secret first pass the parameters
 * through RequestParamsUtils.buildSign, which adds sign_type and sign to that same map. They then
 * delegate to the plain overloads, which build a Request with the method name and return
 * client.newCall without running it. setContext forwards the Android context to the underlying
 * client.
 */
package com.ellarel.sdk.data;

import android.content.Context;

import com.ellarel.sdk.http.Call;
import com.ellarel.sdk.http.MLHttpClient;
import com.ellarel.sdk.http.Request;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

public class HttpClient {
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    static volatile HttpClient _instance;
    MLHttpClient client;

    public static HttpClient getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both saw null from each creating one.
        if (_instance == null) {
            synchronized (HttpClient.class) {
                if (_instance == null) {
                    _instance = new HttpClient();
                }
            }
        }
        return _instance;
    }

    /**
     * Calling this directly gives a separate MLHttpClient that is not shared with getInstance.
     */
    public HttpClient() {
        client = new MLHttpClient();
    }

    public void setContext(Context context){
        try {
            client.setContext(context);
        } catch (KeyManagementException e) {
            // Both exceptions are only printed, so the caller cannot tell whether the context was
            // applied.
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

    }


    /**
     * buildSign changes valuePairs in place, so the caller's map gains sign_type and sign and is
     * the map that gets sent.
     */
    public Call post(String url, String secret, Map<String, Object> valuePairs, Map<String, String> header) {
        return post(url, RequestParamsUtils.buildSign(valuePairs, secret), header);
    }

    public Call get(String url, String secret, Map<String, Object> valuePairs, Map<String, String> header) {
        return get(url, RequestParamsUtils.buildSign(valuePairs, secret), header);
    }

    public Call post(String url, Map<String, Object> params, Map<String, String> headers) {
        // The Call is only created here; nothing in this class executes it.
        Request request = new Request(url, "POST", headers, params, null);
        return client.newCall(request);
    }

    public Call get(String url, Map<String, Object> params, Map<String, String> headers) {
        Request request = new Request(url, "GET", headers, params, null);
        return client.newCall(request);
    }


}
