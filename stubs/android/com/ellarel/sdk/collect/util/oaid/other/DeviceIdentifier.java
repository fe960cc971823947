// Stand-in for the repackaged OAID library's DeviceIdentifier (served by no registry here): this
// host has no OAID service, so there is nothing to register with and the OAID is "".
package com.ellarel.sdk.collect.util.oaid.other;

import android.app.Application;
import android.content.Context;

public final class DeviceIdentifier {

    private DeviceIdentifier() {
    }

    /**
     * Binds to the device's OAID service: there is none here.
     */
    public static void register(Application application) {
    }

    /**
     * The device's OAID: "" with no OAID service.
     */
    public static String getOAID(Context context) {
        return "";
    }
}
