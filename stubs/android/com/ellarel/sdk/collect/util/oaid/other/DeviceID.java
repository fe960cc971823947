// Stand-in for the repackaged OAID library's DeviceID (served by no registry here): this host has
// no OAID service, so no device supports OAID.
package com.ellarel.sdk.collect.util.oaid.other;

import android.content.Context;

public final class DeviceID {

    private DeviceID() {
    }

    /**
     * Whether the device offers an OAID service: none here.
     */
    public static boolean supportedOAID(Context context) {
        return false;
    }
}
