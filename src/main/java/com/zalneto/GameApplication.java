/*
 * Application subclass whose only startup work is the MLGame SDK base class's onCreate.
 */
package com.zalneto;

import com.ellarel.sdk.MLApplication;

public class GameApplication extends MLApplication {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
