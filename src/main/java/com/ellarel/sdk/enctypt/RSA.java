/*
 * Wraps RSAUtils: encryption loads a public key from the key string and returns unwrapped Base64,
 * and decryption Base64-decodes its input and uses a private key loaded from the key string.
 * updateIV does nothing.
 */
package com.ellarel.sdk.enctypt;

import android.util.Base64;

import com.ellarel.sdk.enctypt.rsa.RSAUtils;

import java.security.PrivateKey;
import java.security.PublicKey;

class RSA implements EncryptAndDecryptInterface {
    @Override
    public String encryptData(String input, String key) throws Exception {
        PublicKey publicKey = RSAUtils.loadPublicKey(key);
        byte[] bytes = RSAUtils.encryptData(input.getBytes(), publicKey);
        return Base64.encodeToString(bytes,Base64.NO_WRAP);
    }

    @Override
    public String decryptData(String input, String key) throws Exception {
        byte[] bytesInput = Base64.decode(input, Base64.NO_WRAP);
        PrivateKey privateKey = RSAUtils.loadPrivateKey(key);
        byte[] rsaDecryptbyte = RSAUtils.decryptData(bytesInput, privateKey);
        // Bytes become text with the platform default charset, matching input.getBytes() in
        // encryptData.
        return new String(rsaDecryptbyte);
    }

    @Override
    public void updateIV(String tsStr) throws Exception {
        
    }
}
