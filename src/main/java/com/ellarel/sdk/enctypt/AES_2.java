/*
 * Encrypts and decrypts strings with AES under the first 32 characters of the given key, carries
 * the ciphertext as unwrapped Base64, and uses an iv set by updateIV.
 */
package com.ellarel.sdk.enctypt;

import android.util.Base64;

import com.ellarel.sdk.enctypt.aes.AESUtils;

class AES_2 implements EncryptAndDecryptInterface {
    String iv;
    @Override
    public String encryptData(String input, String key) throws Exception {
        // A key shorter than 32 characters makes substring throw before any encryption happens.
        String aesKey = key.substring(0, 32);
        byte[] bytes = AESUtils.encrypt(aesKey.getBytes(), input.getBytes(), iv);
        return Base64.encodeToString(bytes,Base64.NO_WRAP);
    }

    @Override
    public String decryptData(String input, String key) throws Exception {
        String aesKey = key.substring(0, 32);

        byte[] bytesInput = Base64.decode(input, Base64.NO_WRAP);
        byte[] decrypt = AESUtils.decrypt(aesKey.getBytes(),bytesInput,iv);
        return new String(decrypt);
    }

    @Override
    public void updateIV(String tsStr) throws Exception {
        byte[] bytes = tsStr.getBytes();
        iv = AESUtils.getIv(bytes);
    }
}
