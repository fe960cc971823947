/*
 * Parses an update-check response, given as raw text or as a JSONObject, into a message and a
 * success flag. When success is true it also builds a DataBean with download URL, version, compel
 * flag and package name. The String build parses the text and hands off to the JSONObject build,
 * which calls DataBean.build.
 */
package com.ellarel.sdk.data.bean;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 在线更新
 *
 */

public class UpdateConf {

    private String msg;
    private DataBean data;
    private boolean success;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String download_url;
        private String code_version;
        private String compel;
        private String package_name;

        /**
         * Returns null for null input; missing keys default to "" for download_url and
         * package_name, and to "0" for code_version and compel.
         */
        public static DataBean build(JSONObject data){
            if (data == null){
                return null;
            }
            DataBean bean = new DataBean();
            bean.setDownload_url(data.optString("download_url"));
            bean.setCode_version(data.optString("code_version", "0"));
            bean.setCompel(data.optString("compel", "0"));
            bean.setPackage_name(data.optString("package_name", ""));
            return bean;
        }

        public String getDownload_url() {
            return download_url;
        }

        public void setDownload_url(String download_url) {
            this.download_url = download_url;
        }

        public String getCompel() {
            return compel;
        }

        public void setCompel(String compel) {
            this.compel = compel;
        }

        public String getCode_version() {
            return code_version;
        }
        public void setCode_version(String code_version) {
            this.code_version = code_version;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }
    }

    public static UpdateConf build(String content){
        // Null or empty text returns null without parsing, and malformed JSON is printed and also
        // yields null, so callers cannot tell the two apart.
        if (TextUtils.isEmpty(content)){
            return null;
        }
        try {
            JSONObject obj = new JSONObject(content);
            return build(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static UpdateConf build(JSONObject obj){
        if (obj == null){
            return null;
        }
        UpdateConf conf = new UpdateConf();
        conf.setMsg(obj.optString("msg", ""));
        conf.setSuccess(obj.optBoolean("success", false));
        // data is read only when success is true, so on failure getData stays null; a successful
        // response without a data object also gives null data.
        if (conf.isSuccess()){
            JSONObject data = obj.optJSONObject("data");
            conf.setData(DataBean.build(data));
        }
        return conf;
    }
}
