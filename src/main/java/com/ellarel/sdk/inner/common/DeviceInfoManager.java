/*
 * Keeps one process-wide DeviceInfo, seeds it from the JSON stored under DeviceInfo.DEVICEINFO,
 * then asks the system for what is still missing. Stored values win for the carrier code, IMEI and
 * MAC: each loader runs only when its value is empty, or for the MAC also when it equals one of
 * two fixed strings. The network type is re-read on every call.
 */
package com.ellarel.sdk.inner.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ellarel.sdk.inner.util.SPUtils;
import com.ellarel.sdk.utils.DeviceUtils;

public class DeviceInfoManager {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and all callers
     * share the same deviceInfo.
     */
    static DeviceInfoManager _instance = new DeviceInfoManager();

    DeviceInfo deviceInfo = new DeviceInfo();

    public static DeviceInfoManager getInstance() {
        return _instance;
    }

    public void loadDeviceInfo(Context context) {
        String deviceInfoJson = (String) SPUtils.get(context, DeviceInfo.DEVICEINFO, "");
        deviceInfo.buildObject(deviceInfoJson);
        if (TextUtils.isEmpty(deviceInfo.getNet_isp())) {
            loadNetIsp(context);
        }
        if (TextUtils.isEmpty(deviceInfo.getImei())) {
            loadImei(context);
        }
        if (TextUtils.isEmpty(deviceInfo.getMac()) || "00:00:00:00:00:00".equals(deviceInfo.getMac()) || "02:00:00:00:00:00".equals(deviceInfo.getMac())) {
            loadMac(context);
        }
        // Runs unconditionally, so a stored network type is always replaced by the current one.
        loadnetconnType(context);
    }

    public void loadDeviceInfo(Context context, boolean noNullAble) {
        String deviceInfoJson = (String) SPUtils.get(context, DeviceInfo.DEVICEINFO, "");
        deviceInfo.buildObject(deviceInfoJson);
        // Differs from the one-argument form only in also treating the literal text "null" as
        // missing for the carrier code and IMEI.
        if (TextUtils.isEmpty(deviceInfo.getNet_isp()) || "null".equals(deviceInfo.getNet_isp())) {
            loadNetIsp(context);
        }
        if (TextUtils.isEmpty(deviceInfo.getImei()) || "null".equals(deviceInfo.getImei())) {
            loadImei(context);
        }
        if (TextUtils.isEmpty(deviceInfo.getMac()) || "00:00:00:00:00:00".equals(deviceInfo.getMac()) || "02:00:00:00:00:00".equals(deviceInfo.getMac())) {
            loadMac(context);
        }
        loadnetconnType(context);
    }

    /**
     * Keeps the first five characters of the subscriber ID when it has at least six, e.g.
     * "123456789" gives "12345". A shorter or empty ID, or a SecurityException from a missing
     * permission, leaves net_isp as it was.
     */
    void loadNetIsp(Context context) {
        @SuppressLint("WrongConstant") TelephonyManager tele = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String imsi = tele.getSubscriberId();
            if (!TextUtils.isEmpty(imsi) && imsi.length() >= 6) {
                deviceInfo.setNet_isp(imsi.substring(0, 5));
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores whatever getDeviceId returns, including null; a SecurityException leaves imei
     * unchanged.
     */
    void loadImei(Context context) {
        @SuppressLint("WrongConstant") TelephonyManager tele = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            String imei = tele.getDeviceId();
            deviceInfo.setImei(imei);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }

    void loadMac(Context context) {
        String mac = DeviceUtils.getMac(context);
        deviceInfo.setMac(mac);
    }

    void loadnetconnType(Context context) {
        String type = DeviceUtils.getNetWorkType(context);
        deviceInfo.setNetconn_type(type);
    }
}
