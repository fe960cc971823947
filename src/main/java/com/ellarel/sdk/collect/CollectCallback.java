/*
 * Receives a Bundle of results from collection code.
 */
package com.ellarel.sdk.collect;

import android.os.Bundle;

public interface CollectCallback {
    public void callback(Bundle bundle);
}
