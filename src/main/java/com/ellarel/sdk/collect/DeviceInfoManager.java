/*
 * Single shared holder that fills and stores a DeviceInfo. Each loadDeviceInfo call first
 * re-parses the stored copy from preferences, but collection runs only on the first call: it
 * starts the OAID helper, fills a missing operator, OAID or MAC, refreshes the network type and
 * writes the result back. Later calls return right after re-parsing.
 */
package com.ellarel.sdk.collect;

import android.content.Context;
import android.text.TextUtils;

import com.ellarel.sdk.collect.util.DeviceUtils;
import com.ellarel.sdk.collect.util.SPUtils;
import com.ellarel.sdk.collect.util.oaid.OaidUtils;

class DeviceInfoManager {
    static DeviceInfoManager _instance = new DeviceInfoManager();

    public static DeviceInfoManager getInstance() {
        return _instance;
    }

    private boolean isLoadDeviceInfo = false;

    DeviceInfo deviceInfo = new DeviceInfo();

    public void loadDeviceInfo(Context context) {

        String objectStr = (String) SPUtils.get(context, DeviceInfo.DEVICEINFO, "");
        deviceInfo.buildObject(objectStr);

        // Stored values are read before this check, so every call picks up what was last saved.
        if (isLoadDeviceInfo) return;

        OaidUtils.getInstance(context).init();

        isLoadDeviceInfo = true;

        // The literal text "null" counts as missing, the same as empty.
        if (TextUtils.isEmpty(deviceInfo.getNet_isp())||"null".equals(deviceInfo.getNet_isp())) {
            loadNetIsp(context);
        }
        // OAID is fetched only when no IMEI is held; it goes into the oaid field, and imei stays
        // as it was.
        if (TextUtils.isEmpty(deviceInfo.getImei())|| "null".equals(deviceInfo.getImei())) {
            loadOaid(context);
        }
        // The all-zero address and 02:00:00:00:00:00, the fixed value Android returns on newer
        // versions, are treated as missing.
        if (TextUtils.isEmpty(deviceInfo.getMac())||"00:00:00:00:00:00".equals(deviceInfo.getMac())||"02:00:00:00:00:00".equals(deviceInfo.getMac())) {
            loadMac(context);
        }
        // The connection type is refreshed on every collecting run, even when a stored value
        // exists.
        loadnetconnType(context);

        // Saved only after collection, so a call that returns early never writes anything.
        SPUtils.put(context, DeviceInfo.DEVICEINFO, deviceInfo);
    }


    void loadNetIsp(Context context) {
        // Always "unknown"; once stored, this value is not empty, so later runs skip loading the
        // operator.
        deviceInfo.setNet_isp(CollectConst.STR_UNKNOWN);

    }

    void loadOaid(Context context) {
        deviceInfo.setOaid(OaidUtils.getOaid());
    }

    void loadMac(Context context) {

        String mac = DeviceUtils.getMac(context);
        deviceInfo.setMac(mac);
    }

    void loadnetconnType(Context context) {
        String netWorkType = DeviceUtils.getNetWorkType(context);
        deviceInfo.setNetconn_type(netWorkType);
    }
}
