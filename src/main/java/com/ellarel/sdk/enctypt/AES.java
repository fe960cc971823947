/*
 * Delegates AES string encryption and decryption to AESUtils, passing the caller's key and an iv
 * that updateIV derives from a timestamp string; iv stays null until updateIV runs.
 */
package com.ellarel.sdk.enctypt;

import com.ellarel.sdk.enctypt.aes.AESUtils;

/**
 * 当前版本AES加密是自定义生成的AES的iv
 */
class AES implements EncryptAndDecryptInterface {
    String iv;
    @Override
    public String encryptData(String input, String key) throws Exception {
        return AESUtils.encrypt(key,input,iv);
    }

    @Override
    public String decryptData(String input, String key) throws Exception {
        return AESUtils.decrypt(key, input, iv);
    }

    @Override
    public void updateIV(String tsStr) throws Exception {
        byte[] bytes = tsStr.getBytes();
        iv = AESUtils.getIv(bytes);
    }
}
