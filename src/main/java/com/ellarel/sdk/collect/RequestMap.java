/*
 * Builds the unsigned parameter maps that MLCollect signs and posts. Each event map has a "do" key
 * naming the event, the gid and adid, the caller's fields, device fields read from the shared
 * DeviceInfo in DeviceInfoManager, and an oaid added by setDeviceData. getCheckUpdate is the
 * exception: it carries only os, gid, code_version and adid, with no device fields or oaid. Every
 * call fills a new HashMap, and arguments are stored as given, so a null argument becomes a null
 * value in the map.
 */
package com.ellarel.sdk.collect;

import android.text.TextUtils;

import com.ellarel.sdk.collect.util.oaid.OaidUtils;

import java.util.HashMap;
import java.util.Map;

class RequestMap {

    /**
     * The activation map has no user fields, only the event name, gid, adid, device fields and
     * oaid.
     */
    static Map<String, String> getActiveData(String gid, String adid) {
        HashMap<String,String> map = new HashMap<>();
        map.put("do", "active");
        map.put("gid", gid);
        DeviceInfo mDeviceInfo = DeviceInfoManager.getInstance().deviceInfo;

        map.put("is_crack", mDeviceInfo.getIs_crack());
        map.put("net_isp", mDeviceInfo.getNet_isp());
        map.put("os_ver", mDeviceInfo.getOs_ver());
        map.put("netconn_type", mDeviceInfo.getNetconn_type());
        map.put("machine_version", mDeviceInfo.getMachine_version());
        map.put("imei", mDeviceInfo.getImei());
        map.put("mac", mDeviceInfo.getMac());
        map.put("idfa", mDeviceInfo.getIdfa());
        map.put("idfv", mDeviceInfo.getIdfv());
        map.put("os", mDeviceInfo.getOs());
        map.put("adid", adid);
        setDeviceData(map,mDeviceInfo);
        return map;
    }

    /**
     * Adds user name, uid, server id and platform to the full device field set.
     */
    static Map<String, String> getReg(String gid, String adid,String userName, String uid,
                                      String serverId, String platform){
        HashMap<String,String> map = new HashMap<>();
        map.put("do", "reg");
        map.put("gid", gid);
        map.put("user_name", userName);
        map.put("uid", uid);
        map.put("server_id", serverId);
        map.put("platform", platform);
        DeviceInfo mDeviceInfo = DeviceInfoManager.getInstance().deviceInfo;
        map.put("is_crack", mDeviceInfo.getIs_crack());
        map.put("net_isp", mDeviceInfo.getNet_isp());
        map.put("os_ver", mDeviceInfo.getOs_ver());
        map.put("netconn_type", mDeviceInfo.getNetconn_type());
        map.put("machine_version", mDeviceInfo.getMachine_version());
        map.put("imei", mDeviceInfo.getImei());
        map.put("mac", mDeviceInfo.getMac());
        map.put("idfa", mDeviceInfo.getIdfa());
        map.put("idfv", mDeviceInfo.getIdfv());
        map.put("os", mDeviceInfo.getOs());
        map.put("adid", adid);

        setDeviceData(map,mDeviceInfo);

        return map;
    }

    /**
     * Same as getReg, plus role_id.
     */
    static Map<String, String> getLoginData(String gid, String adid,String userName, String uid,
                                            String serverId, String roleId, String platform){
        HashMap<String,String> map = new HashMap<>();
        map.put("do", "login");
        map.put("gid", gid);
        map.put("user_name", userName);
        map.put("uid", uid);
        map.put("server_id", serverId);
        map.put("role_id", roleId);
        map.put("platform", platform);

        DeviceInfo mDeviceInfo = DeviceInfoManager.getInstance().deviceInfo;

        map.put("is_crack", mDeviceInfo.getIs_crack());
        map.put("net_isp", mDeviceInfo.getNet_isp());
        map.put("os_ver", mDeviceInfo.getOs_ver());
        map.put("netconn_type", mDeviceInfo.getNetconn_type());
        map.put("machine_version", mDeviceInfo.getMachine_version());
        map.put("imei", mDeviceInfo.getImei());
        map.put("mac", mDeviceInfo.getMac());
        map.put("idfa", mDeviceInfo.getIdfa());
        map.put("idfv", mDeviceInfo.getIdfv());
        map.put("os", mDeviceInfo.getOs());
        map.put("adid", adid);

        setDeviceData(map,mDeviceInfo);

        return map;
    }

    /**
     * amount and order_id are passed through as strings, unchanged, next to server and role names,
     * pay platform and the full device field set.
     */
    static Map<String, String> getPayData(String gid,  String adid, String userName, String uid, String serverId, String serverName,
                             String roleId, String roleName, String orderId, String amount, String payPlatform, String platform){
        HashMap<String,String> map = new HashMap<>();
        map.put("do", "pay");
        map.put("gid", gid);
        map.put("user_name", userName);
        map.put("uid", uid);
        map.put("server_id", serverId);
        map.put("server_name", serverName);
        map.put("role_id", roleId);
        map.put("role_name", roleName);
        map.put("order_id", orderId);
        map.put("amount", amount);
        map.put("pay_platform", payPlatform);
        map.put("platform", platform);
        DeviceInfo mDeviceInfo = DeviceInfoManager.getInstance().deviceInfo;
        map.put("is_crack", mDeviceInfo.getIs_crack());
        map.put("net_isp", mDeviceInfo.getNet_isp());
        map.put("os_ver", mDeviceInfo.getOs_ver());
        map.put("netconn_type", mDeviceInfo.getNetconn_type());
        map.put("machine_version", mDeviceInfo.getMachine_version());
        map.put("imei", mDeviceInfo.getImei());
        map.put("mac", mDeviceInfo.getMac());
        map.put("idfa", mDeviceInfo.getIdfa());
        map.put("idfv", mDeviceInfo.getIdfv());
        map.put("os", mDeviceInfo.getOs());
        map.put("adid", adid);

        setDeviceData(map,mDeviceInfo);
        return map;
    }

    /**
     * Sends the level and the caller-supplied create_time.
     */
    static Map<String, String> getULData(String gid, String adid,String userName, String uid, String serverId, String serverName,
                            String roleId, String roleName, String level, String createTime, String platform){
        HashMap<String,String> map = new HashMap<>();
        map.put("do", "update_level");
        map.put("gid", gid);
        map.put("user_name", userName);
        map.put("uid", uid);
        map.put("server_id", serverId);
        map.put("server_name", serverName);
        map.put("role_id", roleId);
        map.put("role_name", roleName);
        map.put("level", level);
        map.put("create_time", createTime);
        map.put("platform", platform);
        DeviceInfo mDeviceInfo = DeviceInfoManager.getInstance().deviceInfo;

        // Only is_crack, imei, mac, idfa and os are taken from DeviceInfo here; net_isp, os_ver,
        // netconn_type, machine_version and idfv, which the other event maps send, are absent.
        map.put("is_crack", mDeviceInfo.getIs_crack());
        map.put("imei", mDeviceInfo.getImei());
        map.put("mac", mDeviceInfo.getMac());
        map.put("idfa", mDeviceInfo.getIdfa());
        map.put("os", mDeviceInfo.getOs());
        map.put("adid", adid);
        setDeviceData(map,mDeviceInfo);
        return map;
    }


    /**
     * os is always "android". codeVersion is the app versionCode as text, so "0" when MLCollect's
     * package lookup failed.
     */
    public static Map<String, String> getCheckUpdate(String gid,String codeVersion,String adid) {
        Map<String, String> map = new HashMap<>();
        map.put("os","android");
        map.put("gid",gid);
        map.put("code_version", codeVersion);
        map.put("adid", adid);
        return map;
    }

    /**
     * The oaid is cached on the shared DeviceInfo after the first lookup, so later events skip
     * OaidUtils. If the lookup returns empty, the next event asks again; so it does when the cached
     * text held the oaid as "null", the way toString writes an unset one.
     */
    private static void setDeviceData(HashMap<String, String> map, DeviceInfo mDeviceInfo) {
        if(TextUtils.isEmpty(mDeviceInfo.getOaid()) || "null".equals(mDeviceInfo.getOaid())){
            map.put("oaid", OaidUtils.getOaid());
            mDeviceInfo.setOaid(OaidUtils.getOaid());
        }else{
            map.put("oaid", mDeviceInfo.getOaid());
        }
    }


}
