/*
 * Holds the account screens' copies of RequestParamsUtils and MyCallBack to the same signing rule
 * as the data package. The structure is the same: an independent md5, a response whose sign is
 * worked out by hand over a canonical string, and a check that records which MyCallBack branch
 * ran. Only the field set differs.
 */
package com.ellarel.sdk.inner.data.http;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * The account screens' copy of the signature rule: keys sorted, sign left out, empty values left
 * out, k=v& joined, app_client_secret=<key> appended, MD5 lowercase hex.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignTest {
    static final String KEY = "YOUR_APP_KEY";

    static String md5(String s) throws Exception {
        byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
        return String.format("%032x", new BigInteger(1, d));
    }

    /** A response signed by the rule; its nested object written with unsorted keys. */
    static String signedResponse(String message) throws Exception {
        // The top-level keys are signed in order message, success, user; false is signed as 0;
        // user's keys are sorted name before uid while the response writes uid first; the empty
        // error_code is left out.
        String sign = md5("message=ok&success=0&user={\"name\":\"bob\",\"uid\":\"7\"}&app_client_secret=" + KEY);
        return "{\"user\":{\"uid\":\"7\",\"name\":\"bob\"},\"success\":false,\"message\":\"" + message + "\","
                + "\"error_code\":\"\",\"sign\":\"" + sign + "\"}";
    }

    @Test
    public void requestIsSignedBySortedNonEmptyValues() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("uuid", "u-1");
        params.put("app_id", "100");
        params.put("mobile", "");

        RequestParamsUtils.buildSign(params, KEY);

        // The expected string contains sign_type=MD5, so buildSign adds it before hashing; the
        // empty mobile is skipped.
        assertEquals(md5("app_id=100&sign_type=MD5&uuid=u-1&app_client_secret=" + KEY), params.get("sign"));
    }

    @Test
    public void responsePassesOnlyWithItsOwnSign() throws Exception {
        String good = signedResponse("ok");
        assertEquals("ok", check(good));
        // Changing message after signing breaks the match.
        assertEquals("fail", check(signedResponse("changed")));
        // Without any sign field, the response is refused.
        assertEquals("fail", check(good.replaceAll(",\"sign\":\"[0-9a-f]+\"", "")));
    }

    /** "ok" when MyCallBack hands the response on, "fail" when it refuses it. */
    static String check(String response) {
        // The array holds the branch result, because the anonymous class can only capture
        // effectively final locals; success is expected to call back before returning.
        final String[] result = new String[1];
        new MyCallBack(KEY) {
            @Override
            public void response(JSONObject json) {
                result[0] = json.optString("message");
            }

            @Override
            public void fail(Exception e) {
                result[0] = "fail";
            }
        }.success(response);
        return result[0];
    }
}
