/*
 * Wraps one Request as a Volley form request and reports either the parsed JSON, turned back into
 * text, or the error to a Callback. Until enqueue runs, isExecuted and isCanceled report false.
 */
package com.ellarel.sdk.http;

import android.text.TextUtils;

import com.ellarel.sdk.android.volley.RequestQueue;
import com.ellarel.sdk.android.volley.VolleyError;
import com.ellarel.sdk.json.JSONObject;

import java.io.IOException;

class ReadCall implements Call, com.ellarel.sdk.android.volley.Response.ErrorListener,
        com.ellarel.sdk.android.volley.Response.Listener<JSONObject> {
    private Request request;

    private Callback callback;
    String2JsonObjectRequest string2JsonRequest;
    private RequestQueue queue;

    public ReadCall(RequestQueue queue, Request request) {
        this.request = request;
        this.queue = queue;
    }

    @Override
    public Request request() {
        return this.request;
    }

    @Override
    @Deprecated
    public Response execute() throws IOException {
        return null;
    }

    @Override
    public void enqueue(Callback callback) {
        // Validation failures report index 0 right away on the calling thread, so callback must be
        // non-null.
        if (request == null) {
            callback.fail(0, new Exception("this request is null"));
            return;
        }
        if (TextUtils.isEmpty(request.url)) {
            callback.fail(0, new Exception("url of the request is null"));
            return;
        }
        // Any method other than GET is sent as POST, so PUT, HEAD or a null method all become
        // POST.
        boolean isPost = !Request.METHOD.GET.equals(request.method);
        this.callback = callback;
        string2JsonRequest = new String2JsonObjectRequest(isPost ? com.ellarel.sdk.android.volley.Request.Method.POST : com.ellarel.sdk.android.volley.Request.Method.GET,
                request.url,
                request.params,
                this,
                this);
        // Caching is off, so every enqueue goes to the network.
        string2JsonRequest.setShouldCache(false);
        queue.add(string2JsonRequest);
    }

    @Override
    public void cancel() {
        if(string2JsonRequest!=null && !string2JsonRequest.isCanceled()) {
            string2JsonRequest.cancel();
        }
        // With the callback dropped, a response that arrives after cancel is discarded in
        // onResponse or onErrorResponse.
        callback = null;
    }

    @Override
    public boolean isExecuted() {
        // True only once Volley has delivered a response for this call.
        return string2JsonRequest != null && string2JsonRequest.hasHadResponseDelivered();
    }

    @Override
    public boolean isCanceled() {
        return string2JsonRequest != null && string2JsonRequest.isCanceled();
    }

    @Override
    public void onResponse(JSONObject o) {
        if (callback != null) {
            callback.success(o.toString());
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (callback != null) {
            callback.fail(0, error);
        }
    }

}
