/*
 * Exposes the shared MD5 helper under the encryption package.
 */
package com.ellarel.sdk.enctypt.util;

import com.ellarel.sdk.utils.Utils;

public class EncryptUtils {

    /**
     * MD5 of the UTF-8 bytes, as 32 lowercase hex chars
     */
    public static String getMD5Digest(String input) {
        return Utils.getMD5Str(input);
    }
}
