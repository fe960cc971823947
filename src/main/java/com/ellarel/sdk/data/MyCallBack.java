/*
 * Base callback that turns a raw response string into an org.json JSONObject for subclasses,
 * optionally after verifying the server signature. success logs the body and then either parses it
 * at once or, when checksign is on, recomputes the signature with key and only parses and calls
 * response on a match. Every failure ends in the one-argument abstract fail, including the
 * status-coded fail from Callback. Signature checking parses with com.ellarel.sdk.json, while
 * delivery to response uses org.json.
 */
package com.ellarel.sdk.data;

import android.text.TextUtils;

import com.ellarel.sdk.http.Callback;
import com.ellarel.sdk.utils.MLLog;
import com.ellarel.sdk.utils.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MyCallBack implements Callback {


    /**
     * Defaults to true, so the one-argument constructor always verifies signatures.
     */
    private boolean checksign = true;
    /**
     * The secret appended as app_client_secret when the signature is recomputed.
     */
    private String key;

    public MyCallBack(String key) {
        this.key = key;
    }

    public MyCallBack(boolean checksign, String key) {
        this.key = key;
        this.checksign = checksign;
    }

    @Override
    public void success(String json) {
        MLLog.d(json);
        if (!checksign){
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(json);
                response(jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
                // A parse error goes through fail(int, Exception) with status 0, which forwards to
                // fail(Exception).
                fail(0,new Exception("格式错误..."));
            }
            return;
        }
        // With checking on, the body is parsed up to three times: in isJson, in checkSign and then
        // by org.json.
        if (checkSign(json, key)) {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(json);
            } catch (JSONException e) {
                e.printStackTrace();
                fail(0,new Exception("格式错误..."));
                return;
            }
            response(jsonObject);
        } else {
            // A signature mismatch calls the one-argument fail directly, with no status code.
            fail(new Exception("校验失败..."));
        }
    }

    @Override
    public void fail(int statusCode, Exception e) {
        fail(e);
    }

    public abstract void response(JSONObject jsonObject);

    public abstract void fail(Exception e);


    /**
     * A body that is not a JSON object counts as a failed signature.
     */
    public boolean checkSign(String response, String key) {
        if (isJson(response)) {
            try {
                com.ellarel.sdk.json.JSONObject jsonObject = new com.ellarel.sdk.json.JSONObject(response);
                return checkSign(jsonObject, key);
            } catch (com.ellarel.sdk.json.JSONException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    public boolean checkSign(com.ellarel.sdk.json.JSONObject jsonObject, String key) {
        String sign = null;
        try {
            // getString throws when sign is missing, which is treated as a mismatch.
            sign = jsonObject.getString("sign");
        } catch (com.ellarel.sdk.json.JSONException e) {
            e.printStackTrace();
            return false;
        }
        if (TextUtils.isEmpty(sign)) {
            return false;
        }
        // Keys are sorted so the string is built in the same order as in
        // RequestParamsUtils.buildSign.
        Iterator itName = jsonObject.keys();
        List<String> keyList = new ArrayList<String>();
        while (itName.hasNext()) {
            String key_ = (String) itName.next();
            keyList.add(key_);
        }
        String[] nameList = keyList.toArray(new String[keyList.size()]);
        Arrays.sort(nameList);
        StringBuilder stringBuilder = new StringBuilder();
        for (String name : nameList) {
            // The sign field and empty values are skipped, booleans become 1 or 0, and nested
            // objects are rewritten with sorted keys. For example,
            // {"success":true,"error_code":0,"message":"","sign":"x"} yields
            // error_code=0&success=1&app_client_secret=key.
            if (!"sign".equals(name)) {
                String value = String.valueOf(jsonObject.optString(name));
                if (!TextUtils.isEmpty(value)) {
                    if ("true".equals(value)) {
                        value = "1";
                    } else if ("false".equals(value)) {
                        value = "0";
                    } else {
                        value = sortJson(value);
                    }
                    stringBuilder.append(name).append("=").append(value).append("&");
                }
            }
        }
        // The secret goes last with no trailing ampersand, matching buildSign.
        stringBuilder.append("app_client_secret").append("=").append(key);
        String signN = Utils.getMD5Str(stringBuilder.toString());
        if (sign.equals(signN)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * A value that is not a JSON object is returned unchanged. An object is rebuilt by inserting
     * its keys in sorted order, and a parse error returns whatever had been copied so far.
     */
    private String sortJson(String value) {
        com.ellarel.sdk.json.JSONObject jsonObject = new com.ellarel.sdk.json.JSONObject();
        if (isJson(value)) {
            try {
                com.ellarel.sdk.json.JSONObject v = new com.ellarel.sdk.json.JSONObject(value);
                Iterator itName = v.keys();
                List<String> keyList = new ArrayList<String>();
                while (itName.hasNext()) {
                    keyList.add((String) itName.next());
                }
                String[] nameList = keyList.toArray(new String[keyList.size()]);
                Arrays.sort(nameList);
                for (String name : nameList) {
                    jsonObject.put(name, v.opt(name));
                }
            } catch (com.ellarel.sdk.json.JSONException e) {
                e.printStackTrace();
            }
            return jsonObject.toString();
        } else {
            return value;
        }
    }

    /**
     * Only a JSON object counts, so arrays and plain strings return false.
     */
    private boolean isJson(String value) {
        try {
            com.ellarel.sdk.json.JSONObject jsonObject = new com.ellarel.sdk.json.JSONObject(value);
            return true;
        } catch (com.ellarel.sdk.json.JSONException e) {
            return false;
        }
    }

}
