/*
 * Holds device identity and network fields as strings. os_ver and machine_version come from Build
 * when the object is created, and the others start at fixed defaults or null. buildObject
 * overwrites only the keys present in a JSON string and leaves the rest as they were. toString
 * writes every field as single-quoted key and value pairs, which org.json's lenient parser
 * accepts, so a null field comes out as the text 'null' and reads back as the string "null".
 */
package com.ellarel.sdk.collect;

import android.os.Build;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

class DeviceInfo {
    /**
     * Preferences key under which DeviceInfoManager reads and writes this data.
     */
    public static final String DEVICEINFO = "device_info";

    //是否是越狱
    private String is_crack = "0";//0 非越狱设备  1 越狱设备
    private String net_isp;//运营商
    private String os_ver = Build.VERSION.RELEASE;//移动设备操作系统版本
    private String netconn_type;//网络连接类型
    private String machine_version = Build.MODEL;//硬件设备型号
    private String imei;//Android设备IMEI号
    private String mac;
    private String idfa = "UNKOWN";//ios广告id
    private String idfv = "UNKOWN";//ios设备唯一标识id
    private String os = "android";//操作系统
    private String adid = "0";//android广告id
    private String oaid = "0";//设备匿名标识符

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

    public String getOaid() {
        return oaid;
    }

    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    public boolean buildObject(String objectStr) {
        // Empty or null input returns false without touching any field.
        if (TextUtils.isEmpty(objectStr)) return false;
        try {
            // A JSONException from malformed text or a bad value is caught here and reported as
            // false.
            return buildObject(new JSONObject(objectStr));
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Fields are assigned in order, so if one value makes a getter throw, the fields assigned
     * before it keep their new values.
     */
    private boolean buildObject(JSONObject object) throws JSONException {

        if (object.has("is_crack")) {
            // getInt also accepts a numeric string, so a stored 'is_crack':'1' gives 1, stored
            // back as "1"; a non-numeric value throws.
            this.is_crack = String.valueOf(object.getInt("is_crack"));
        }
        if (object.has("net_isp")) {
            this.net_isp = object.getString("net_isp");
        }
        if (object.has("os_ver")) {
            this.os_ver = object.getString("os_ver");
        }
        if (object.has("netconn_type")) {
            this.netconn_type = object.getString("netconn_type");
        }
        if (object.has("machine_version")) {
            this.machine_version = object.getString("machine_version");
        }
        if (object.has("imei")) {
            this.imei = object.getString("imei");
        }
        if (object.has("mac")) {
            this.mac = object.getString("mac");
        }
        if (object.has("idfa")) {
            this.idfa = object.getString("idfa");

        }
        // The "mac" key is read a second time here, giving the same value as the first read.
        if (object.has("mac")) {
            this.mac = object.getString("mac");
        }
        if (object.has("idfv")) {
            this.idfv = object.getString("idfv");
        }
        if (object.has("adid")) {
            this.adid = object.getString("adid");
        }
        if (object.has("oaid")) {
            this.oaid = object.getString("oaid");
        }

        return true;
    }

    @Override
    public String toString() {
        // Every value is wrapped in single quotes, so after a round trip through buildObject all
        // fields are strings.
        return "{" +
                "'is_crack':'" + is_crack + '\'' +
                ", 'net_isp':'" + net_isp + '\'' +
                ", 'os_ver':'" + os_ver + '\'' +
                ", 'netconn_type':'" + netconn_type + '\'' +
                ", 'machine_version':'" + machine_version + '\'' +
                ", 'imei':'" + imei + '\'' +
                ",'mac':'" + mac + '\'' +
                ", 'idfa':'" + idfa + '\'' +
                ", 'idfv':'" + idfv + '\'' +
                ", 'os':'" + os + '\'' +
                ", 'adid':'" + adid + '\'' +
                ", 'oaid':'" + oaid + '\'' +
                '}';
    }
}
