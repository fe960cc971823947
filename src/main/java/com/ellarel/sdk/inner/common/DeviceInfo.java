/*
 * Holds one device's descriptive values as strings. buildObject fills them from JSON text, and
 * toString renders them back as a brace-wrapped list of keys with quoted values. A value absent
 * from the JSON keeps whatever the object already held. A fresh instance therefore starts from its
 * field defaults, with the OS version and model read from android.os.Build when the object is
 * created.
 */
package com.ellarel.sdk.inner.common;

import android.os.Build;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceInfo {
    /**
     * Key under which DeviceInfoManager looks up the stored JSON text for this object, with an
     * empty string as the fallback.
     */
    public static final String DEVICEINFO = "device_info";
    /**
     * Starts at "0" and changes only through the setter or an is_crack key in the JSON.
     */
    private String is_crack = "0";
    private String net_isp;//运营商，如：46001
    /**
     * Read from Build at construction; an os_ver key in the JSON later overwrites it.
     */
    private String os_ver = Build.VERSION.RELEASE;//操作系统版本
    private String netconn_type;//联网类型
    /**
     * Like os_ver: taken from Build at construction and replaced by a machine_version key if
     * present.
     */
    private String machine_version = Build.MODEL;//设备型号
    private String imei;
    private String mac;
    private String idfa;
    private String idfv;
    private String os = "android";//操作系统
    private String adid = "0";//默认值“0”

    public String getIs_crack() {
        return is_crack;
    }

    public void setIs_crack(String is_crack) {
        this.is_crack = is_crack;
    }

    public String getNet_isp() {
        return net_isp;
    }

    public void setNet_isp(String net_isp) {
        this.net_isp = net_isp;
    }

    public String getOs_ver() {
        return os_ver;
    }

    public void setOs_ver(String os_ver) {
        this.os_ver = os_ver;
    }

    public String getNetconn_type() {
        return netconn_type;
    }

    public void setNetconn_type(String netconn_type) {
        this.netconn_type = netconn_type;
    }

    public String getMachine_version() {
        return machine_version;
    }

    public void setMachine_version(String machine_version) {
        this.machine_version = machine_version;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getIdfa() {
        return idfa;
    }

    public void setIdfa(String idfa) {
        this.idfa = idfa;
    }

    public String getIdfv() {
        return idfv;
    }

    public void setIdfv(String idfv) {
        this.idfv = idfv;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public String getAdid() {
        return adid;
    }

    public void setAdid(String adid) {
        this.adid = adid;
    }

    /**
     * Returns false without touching any field when the text is null or empty, or is not valid
     * JSON. If a read fails partway, the fields assigned before the failure keep their new values
     * and the result is still false.
     */
    public boolean buildObject(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        }
        try {
            return buildObject(new JSONObject(str));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Copies each key only when present, so an absent key leaves its field unchanged. With
     * Android's org.json, getString returns a number as text and a JSON null as the text "null".
     * The os field is never read here.
     */
    private boolean buildObject(JSONObject json) throws JSONException {
        if (json.has("is_crack")) {
            is_crack = json.getString("is_crack");
        }
        if (json.has("net_isp")) {
            net_isp = json.getString("net_isp");
        }
        if (json.has("os_ver")) {
            os_ver = json.getString("os_ver");
        }
        if (json.has("netconn_type")) {
            netconn_type = json.getString("netconn_type");
        }
        if (json.has("machine_version")) {
            machine_version = json.getString("machine_version");
        }
        if (json.has("imei")) {
            imei = json.getString("imei");
        }
        if (json.has("mac")) {
            mac = json.getString("mac");
        }
        if (json.has("idfa")) {
            idfa = json.getString("idfa");
        }
        if (json.has("mac")) {
            mac = json.getString("mac");
        }
        if (json.has("idfv")) {
            idfv = json.getString("idfv");
        }
        if (json.has("adid")) {
            adid = json.getString("adid");
        }

        return true;
    }

    /**
     * Keys are unquoted, each value sits in single quotes, and a null field appears as null inside
     * the quotes, e.g. {is_crack:'0', net_isp:'null', ...}.
     */
    public String toString() {
        StringBuilder jsonObject = new StringBuilder();
        jsonObject.append("{");

        jsonObject.append("is_crack:").append("'");
        jsonObject.append(is_crack).append("'");
        jsonObject.append(", ");

        jsonObject.append("net_isp:").append("'");
        jsonObject.append(net_isp).append("'");
        jsonObject.append(", ");

        jsonObject.append("os_ver:").append("'");
        jsonObject.append(os_ver).append("'");
        jsonObject.append(", ");

        jsonObject.append("netconn_type:").append("'");
        jsonObject.append(netconn_type).append("'");
        jsonObject.append(", ");

        jsonObject.append("machine_version:").append("'");
        jsonObject.append(machine_version).append("'");
        jsonObject.append(", ");

        jsonObject.append("imei:").append("'");
        jsonObject.append(imei).append("'");
        jsonObject.append(", ");

        jsonObject.append("mac:").append("'");
        jsonObject.append(mac).append("'");
        jsonObject.append(", ");

        jsonObject.append("idfa:").append("'");
        jsonObject.append(idfa).append("'");
        jsonObject.append(", ");

        jsonObject.append("idfv:").append("'");
        jsonObject.append(idfv).append("'");
        jsonObject.append(", ");

        jsonObject.append("os:").append("'");
        jsonObject.append(os).append("'");
        jsonObject.append(", ");

        jsonObject.append("adid:").append("'");
        jsonObject.append(adid).append("'");

        jsonObject.append("}");
        return jsonObject.toString();
    }
}
