/*
 * Stateless static helper that turns a flat string map into the signed body, so it can be called
 * from any thread.
 */
package com.ellarel.sdk.collect.util;

import android.util.Base64;

import com.ellarel.sdk.utils.Utils;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The tracking envelope: the params as JSON in Base64, signed with the secret.
 */
public class RequestUtils {

    /**
     * {data, sign}: data = Base64 (NO_WRAP) of the params' JSON, sign = MD5 of data + secret.
     * Null for no params.
     */
    public static Map<String, String> buildMap(Map<String, String> params, String secret) {
        if (params == null || params.isEmpty()) {
            return null;
        }
        String json = new JSONObject(params).toString();
        String data = Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        Map<String, String> map = new HashMap<>(2);
        map.put("data", data);
        // Example: params {a=1} give data "eyJhIjoiMSJ9", and sign is the MD5 of that text
        // followed by the secret. A null secret appends the text "null".
        map.put("sign", Utils.getMD5Str(data + secret));
        return map;
    }
}
