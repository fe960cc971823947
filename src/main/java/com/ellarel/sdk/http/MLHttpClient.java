/*
 * Builds one Volley request queue over a default TLS socket factory and hands it to each ReadCall.
 * setContext must run before newCall, because newCall passes the queue as it is, null included.
 */
package com.ellarel.sdk.http;

import android.content.Context;
import android.content.ContextWrapper;

import com.ellarel.sdk.android.volley.RequestQueue;
import com.ellarel.sdk.android.volley.toolbox.HurlStack;
import com.ellarel.sdk.android.volley.toolbox.Volley;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;

public class MLHttpClient implements Call.Factory {

    private RequestQueue queue;

    public void setContext(Context context) throws NoSuchAlgorithmException, KeyManagementException {
        SSLContext sslContext = SSLContext.getInstance("TLS");
        // null trust managers: the platform's default certificate validation is used
        sslContext.init(null, null, null);
        // Only the first setContext creates the queue; later calls keep it and build an SSLContext
        // that is not used.
        if (this.queue == null) {
            if (context.getApplicationContext() == null) {
                // Application.attachBaseContext: no application context yet, Volley's cache takes this one
                context = new ContextWrapper(context) {
                    @Override
                    public Context getApplicationContext() {
                        return getBaseContext();
                    }
                };
            }
            this.queue = Volley.newRequestQueue(context, new HurlStack(null, sslContext.getSocketFactory()));
        }
    }

    @Override
    public Call newCall(Request request) {
        // Every call made by this client shares the same queue.
        return new ReadCall(this.queue, request);
    }

    /**
     * Lets callers check whether setContext has already created the queue.
     */
    public boolean hasCreateQueue() {
        return queue != null;
    }
}
