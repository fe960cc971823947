/*
 * Static forwarders: the MAC address comes from CommonUtil's Android 6 lookup, and the network
 * type comes from its connection check using the context.
 */
package com.ellarel.sdk.utils;

import android.content.Context;

import com.ellarel.sdk.collect.util.CommonUtil;

/**
 * Device details, read through collect's CommonUtil.
 */
public class DeviceUtils {

    public static String getMac(Context context) {
        return CommonUtil.getLocalMacAddressForAndroid6();
    }

    public static String getNetWorkType(Context context) {
        return CommonUtil.getConnectType(context);
    }
}
