/*
 * Holds the form-body encoder used when building request bodies.
 */
package com.ellarel.sdk.http.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

public class Utils {

    /**
     * The form body k=v&amp;k=v, each value as String.valueOf, URL-encoded in UTF-8; null for no params.
     */
    public static String buildStrfromMap(Map<String, Object> map) throws UnsupportedEncodingException {
        if (map == null || map.isEmpty()) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        // Pairs appear in the map's iteration order, so a HashMap gives no fixed order.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(URLEncoder.encode(entry.getKey(), "utf-8")).append('=')
                    .append(URLEncoder.encode(String.valueOf(entry.getValue()), "utf-8"));
        }
        return builder.toString();
    }
}
