/*
 * The String methods are thin wrappers: they convert the text to UTF-8 bytes or decode the Base64,
 * then call the byte methods, which build a fresh cipher on every call.
 */
package com.ellarel.sdk.enctypt.aes;

import android.util.Base64;

import com.ellarel.sdk.enctypt.util.EncryptUtils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding; the String forms take and give Base64 text
 */
public class AESUtils {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    public static String encrypt(String key, String input, String iv) throws Exception {
        // The key's UTF-8 bytes must be 16, 24 or 32 long, or init throws InvalidKeyException.
        byte[] bytes = encrypt(key.getBytes(StandardCharsets.UTF_8), input.getBytes(StandardCharsets.UTF_8), iv);
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }

    public static String decrypt(String key, String input, String iv) throws Exception {
        // Decoding uses NO_WRAP to match encrypt. A wrong key or IV usually surfaces as
        // BadPaddingException from doFinal.
        byte[] bytes = decrypt(key.getBytes(StandardCharsets.UTF_8), Base64.decode(input, Base64.NO_WRAP), iv);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static byte[] encrypt(byte[] key, byte[] input, String iv) throws Exception {
        return cipher(Cipher.ENCRYPT_MODE, key, iv).doFinal(input);
    }

    public static byte[] decrypt(byte[] key, byte[] input, String iv) throws Exception {
        return cipher(Cipher.DECRYPT_MODE, key, iv).doFinal(input);
    }

    /**
     * 16-char iv made from the given bytes (the timestamp): first half of their MD5 hex
     */
    public static String getIv(byte[] bytes) {
        // MD5 hex is 32 ASCII chars, so the first 16 are exactly 16 bytes, the AES block size CBC
        // needs for its IV.
        return EncryptUtils.getMD5Digest(new String(bytes, StandardCharsets.UTF_8)).substring(0, 16);
    }

    private static Cipher cipher(int mode, byte[] key, String iv) throws Exception {
        // A new Cipher is made per call, so concurrent callers share no cipher state.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
        return cipher;
    }
}
