/*
 * Builds one cipher implementation per mode number the first time it is asked for and caches it,
 * so every create call for the same mode returns the same object. That sharing matters for AES and
 * AES_2, whose iv set by updateIV is seen by every holder of that instance.
 */
package com.ellarel.sdk.enctypt;

import java.util.HashMap;

public class EncryptAndDecryptFactory {

    private EncryptAndDecryptFactory(){

    }

    /**
     * 单例工厂
     */
    static EncryptAndDecryptFactory _INSTANCE = new EncryptAndDecryptFactory();

    public static EncryptAndDecryptFactory getInstance(){
        return _INSTANCE;
    }

    HashMap<Integer, EncryptAndDecryptInterface> implCache = new HashMap<Integer, EncryptAndDecryptInterface>();


    public EncryptAndDecryptInterface create(int encryptType){

        // A cache hit returns at once; the switch runs only on the first request for a mode.
        EncryptAndDecryptInterface crossEncryptAndDecryptInterface = implCache.get(encryptType);
        if(crossEncryptAndDecryptInterface!=null){
            return crossEncryptAndDecryptInterface;
        }


        switch (encryptType){
            case MODE_AES: {
                crossEncryptAndDecryptInterface = new AES();
                break;
            }

            case MODE_RSA:{
                crossEncryptAndDecryptInterface = new RSA();
                break;
            }

            case MODE_AES_2:{
                crossEncryptAndDecryptInterface = new AES_2();
                break;
            }

            case MODE_DES:{
                crossEncryptAndDecryptInterface = new DES();
                break;
            }
        }
        // A mode outside the four constants leaves the variable null, and that null is what gets
        // cached and returned.
        implCache.put(encryptType,crossEncryptAndDecryptInterface);
        return crossEncryptAndDecryptInterface;
    }


    public static final int MODE_AES = 2;
    public static final int MODE_AES_2 = 4;
    public static final int MODE_RSA = 3;
    public static final int MODE_DES = 5;

}
