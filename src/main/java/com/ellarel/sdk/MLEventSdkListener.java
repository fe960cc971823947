/*
 * Callback through which the SDK reports outcomes, as one of the integer codes 1 to 11 declared
 * here plus a Bundle of extras.
 */
package com.ellarel.sdk;

import android.os.Bundle;

public interface MLEventSdkListener {
    int EVENT_INIT_SUCCESS = 1;
    int EVENT_INIT_FAIL = 2;
    int EVENT_LOGIN_SUCCESS = 3;
    int EVENT_LOGIN_FAIL = 4;
    int EVENT_PAY_SUCCESS = 5;
    int EVENT_PAY_FAIL = 6;
    int EVENT_PAY_UNKNOWN = 7;
    int EVENT_EXIT_SUCCESS = 8;
    int EVENT_EXIT_FAIL = 9;
    int EVENT_UPDATE = 10;
    int EVENT_LOGOUT = 11;

    /**
     * extras may hold any of the keys, since nothing here fixes which accompany each code.
     */
    void event(int event, Bundle extras);
}
