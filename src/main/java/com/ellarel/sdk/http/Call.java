/*
 * Declares one HTTP exchange that can run directly with execute or later with enqueue, and can be
 * cancelled. Factory makes one per Request.
 */
package com.ellarel.sdk.http;

import java.io.IOException;

public interface Call {

    Request request();

    Response execute() throws IOException;

    void enqueue(Callback callback);

    void cancel();

    boolean isExecuted();

    boolean isCanceled();

    interface Factory {
        Call newCall(Request request);
    }
}
