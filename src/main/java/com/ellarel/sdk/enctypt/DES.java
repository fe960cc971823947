/*
 * Hands string encryption and decryption straight to DESUtils with the caller's key; no iv is
 * kept, so updateIV does nothing.
 */
package com.ellarel.sdk.enctypt;

import com.ellarel.sdk.enctypt.des.DESUtils;

public class DES implements EncryptAndDecryptInterface {
    @Override
    public String encryptData(String input, String key) throws Exception {
        return DESUtils.encode(input,key);
    }

    @Override
    public String decryptData(String input, String key) throws Exception {
        return DESUtils.decode(input,key);
    }

    @Override
    public void updateIV(String tsStr) throws Exception {
        
    }
}
