package com.ellarel.sdk.enctypt;

/**
 * AES, RSA, DES 等 解密加密接口定义
 */
public interface EncryptAndDecryptInterface {

    /**
     * 外部传入待加密的字符串，根据传入的加密key和加密逻辑进行加密
     * @param input String
     * @param key String
     */
    public String encryptData(String input,String key) throws Exception;

    /**
     * 外部传入待解密的字符串，根据传入的加密key和加密逻辑进行解密
     * @param input String
     * @param key String
     */
    public String decryptData(String input, String key) throws Exception;


    /**
     * 更新IV/TS时间戳
     * 部分算法通过IV/TS进行随机化算法填充
     * @param tsStr String
     */
    public void updateIV(String tsStr) throws Exception;

}
