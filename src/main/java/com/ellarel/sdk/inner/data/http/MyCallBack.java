/*
 * Response handler that checks a reply's signature before anything else sees it. success verifies
 * the raw text against the client secret, and only then parses it with org.json and passes it to
 * response. A bad signature or unparsable text goes to fail(Exception) instead, and fail(int,
 * Exception) funnels into that same method. The signature is rebuilt in the same sorted
 * key=value&...&app_client_secret=secret form that RequestParamsUtils.buildSign uses, then hashed
 * with Utils.getMD5Str.
 */
package com.ellarel.sdk.inner.data.http;

import android.text.TextUtils;

import com.ellarel.sdk.http.Callback;
import com.ellarel.sdk.utils.MLLog;
import com.ellarel.sdk.utils.Utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/** 通信回调 */
public abstract class MyCallBack implements Callback {
    private String key;// client_secret

    public MyCallBack(String secret_key) {
        key = secret_key;
    }

    @Override
    public void success(String data) {
        MLLog.d(data);
        // Verification runs on the raw string, so a reply that fails it never reaches response,
        // even if it is otherwise valid JSON.
        if (checkSign(data, key)) {
            JSONObject json = null;
            try {
                json = new JSONObject(data);
            } catch (JSONException e) {
                e.printStackTrace();
                fail(0, new Exception("\u683c\u5f0f\u9519\u8bef..."));
                return;
            }
            response(json);
        } else {
            fail(new Exception("\u6821\u9a8c\u5931\u8d25..."));
        }
    }

    @Override
    public void fail(int code, Exception e) {
        // The numeric code is dropped; subclasses only implement the single-argument fail.
        fail(e);
    }

    public abstract void response(JSONObject json);

    public abstract void fail(Exception e);

    // 校验sign是否正确
    boolean checkSign(String json, String secret) {
        // Text that is not a JSON object fails verification outright instead of throwing.
        if (isJson(json)) {
            try {
                return checkSign(new com.ellarel.sdk.json.JSONObject(json), secret);
            } catch (com.ellarel.sdk.json.JSONException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    // 校验sign是否正确
    boolean checkSign(com.ellarel.sdk.json.JSONObject json, String secret) {
        // 获取sign
        String sign;
        // A missing or empty sign always fails verification.
        try {
            sign = json.getString("sign");
        } catch (com.ellarel.sdk.json.JSONException e) {
            e.printStackTrace();
            return false;
        }
        if (TextUtils.isEmpty(sign))
            return false;

        Iterator iterator = json.keys();
        List ks = new ArrayList<>();
        while (iterator.hasNext()) {
            ks.add(iterator.next());
        }
        String[] arr = (String[]) ks.toArray(new String[ks.size()]);
        // Sorting makes the string independent of the order in which keys arrive. For example,
        // {"b":"2","a":"1","sign":"…"} with secret S is hashed as a=1&b=2&app_client_secret=S.
        Arrays.sort(arr);
        StringBuilder builder = new StringBuilder();

        for (String k : arr) {
            if ("sign".equals(k))
                continue;
            String v = String.valueOf(json.optString(k));
            // Keys with empty values are left out of the string entirely, as buildSign does on the
            // request side.
            if (TextUtils.isEmpty(v))
                continue;
            // The text values true and false are signed as 1 and 0. Any other value goes through
            // sortJson, so a nested object is signed with its keys in sorted order.
            if ("true".equals(v)) {
                v = "1";
            } else if ("false".equals(v)) {
                v = "0";
            } else {
                v = sortJson(v);
            }
            builder.append(k).append("=").append(v).append("&");
        }
        builder.append("app_client_secret").append("=").append(secret);
        String nSign = Utils.getMD5Str(builder.toString());
        MLLog.d(nSign);

        if (nSign == null)
            return false;
        // The comparison is on exact UTF-8 bytes, so the letter case of the digest must match the
        // received sign.
        return MessageDigest.isEqual(sign.getBytes(StandardCharsets.UTF_8), nSign.getBytes(StandardCharsets.UTF_8));
    }

    /** 对json对象的键排序 */
    private String sortJson(String data) {
        // Text that is not a JSON object comes back unchanged. For an object, its keys are copied
        // in sorted order into a fresh object, and that object's text is returned.
        if (isJson(data)) {
            com.ellarel.sdk.json.JSONObject json = new com.ellarel.sdk.json.JSONObject();
            try {
                com.ellarel.sdk.json.JSONObject dataJson = new com.ellarel.sdk.json.JSONObject(data);
                Iterator iterator = dataJson.keys();
                List ks = new ArrayList<>();
                while (iterator.hasNext()) {
                    ks.add(iterator.next());
                }
                String[] arr = (String[]) ks.toArray(new String[ks.size()]);
                Arrays.sort(arr);
                for (String k : arr) {
                    json.put(k, dataJson.opt(k));
                }
            } catch (com.ellarel.sdk.json.JSONException e) {
                e.printStackTrace();
            }
            data = json.toString();
        }
        return data;
    }

    // 判断data是不是json
    private boolean isJson(String data) {
        try {
            new com.ellarel.sdk.json.JSONObject(data);
        } catch (com.ellarel.sdk.json.JSONException e) {
            return false;
        }
        return true;
    }
}
