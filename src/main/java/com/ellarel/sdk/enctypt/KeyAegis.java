/*
 * Holds an encrypted key blob split across ten string fields and recovers two keys from it on
 * first request. doKey joins the parts, DES-decrypts the result with the key from getSysKey, cuts
 * the plaintext into four equal quarters, and sends the first 406 characters of each quarter to
 * the private key and the rest to the public key. Both getters run doKey only while
 * client_public_key is still empty, so a failed attempt is logged and retried on the next call.
 */
package com.ellarel.sdk.enctypt;

import android.text.TextUtils;

import com.ellarel.sdk.utils.MLLog;

/**
 * 密钥保护
 */
public class KeyAegis {
    private KeyAegis() {

    }

    /**
     * Created at class load; instance field initializers run in text order, so keyParts and
     * desInterface are set before any getter can be called.
     */
    static KeyAegis _INSTANCE = new KeyAegis();

    public static KeyAegis getInstance() {
        return _INSTANCE;
    }


    // system default encrypt key
    byte[] bytes = "SYSTEM_KEY_PLACEHOLDER".getBytes();

    // 实际get的是明文密钥
    public String getSysKey() {
        // Rebuilds the string from the stored bytes with the platform default charset on every
        // call.
        return new String(bytes);
    }

    String keyPart0 = "rQWxl3UC/2yKbbHOjJw8Z08vbL4GcloHNpELwkPA3sRjk/CfXO78+Hb06oY/7aIMf9rfktNxqHEOj8dwk+5qzi3fFbVTCxmzXgTIy4T0dzd0AxfI8tkLDV5Ip2lwnv7+SED3dvw8wp+ODDCM47oxJVjfv06XmfNcT+UkzoolAEiYjcRMATAG0EuKY+X6SQt0aWl2GxPaOZaw4vInyHm9hvxCMdRoNGZf3yhYhGJP+eN1j/GcV/Ammzm1jjlkVSJAze2nNpVJOD2SYn";

    String keyPart1 = "PNnbHuUVLynIroZ0PzeDatqTkUkZ/aN43Y587CHwdHFZL4jwewnW1QqgBrhbwyBJn3syu+MGZNFp/SRA02V5uCBq16pfgB0kMUeYoHZ7Ksmuy0yFO9yOrphstW14ZKB4lGTDck7AJLGHAXnpg0AkwqbG/kDZRKgrafAVCJoAtjQVpohXWtuBzbnQW9UYpS2GRRdxAGu3Wz8gQPv5iGbIUqoRcBvfur0//h0s3BMJ8PJZxx+GqJXUoqwl3i+pThUA8YyZRC4Ch6WYdK";

    String keyPart2 = "MDphflXU8khTX5u/tRgOZpqAxQD9p7vqXM7Q/ry0nBzZN8/tEs177le6tJI9+h1pbkFhaskGa1fyTYr5SvrpDXjZcpe02Uq5tELCcfuUJnj2wvmiPfZnvWmA1SJX3AcO7+1Pqu7V0zpz4epkCrd0KveA8RYSqGWIvI/gjPd/WnHPnZq+Aci3NGkRuVQGtiLtlOMg1sdl2nzJYSo4wpBt8i8cTwJSObyzHyMHVV7nmx3w/Boovs7WpgOnhNSCynva0DuRGPZKAURYAH";

    String keyPart3 = "wcFF/RiYCGyzFrUjD+0APZC2nvitxnIEAvlgGZLVgky9wyAD/CsM/Y0IkTr72OvcC1nAXgPzbrEgohcxqWh0Kwvg0M/SIHMzNeB2Pz5GG58N0XdHlzEJWRbobqJyuD8DyLJbr3XMW3K3F24rq2g4gHjqUGqqvDtnZtpPaqMwvkbyzuN7LRfrzfrMefYZWUxcpAN1jkfmfEIaSJatfhjcWJDZDa1D/FVXJamqzSSLPiwCwvl+paHhDRFR4355mmljnJ7IS4cBt2ZHi2";

    String keyPart4 = "wxd8zF+kf33XgDRMMXkb6geQY65ZUZ/gPNdTVLy8WFdhpCTs+Of2PREzutf1EWdEua1aNHK14SIPOYj4yoLHUGXXrbLsd5yqFIOKjVnSdzKbio5VD4xcUWk3ckRwwXmdB+D3tZt6PkCDrHWUUFhRfW0m17k9nzf2DIJQajxfZe9zu39J6EXGx2ZrfLWwQOODJIyUjeUjm9G19y0Nup5lOHRUkmynsYZWFoHTvJfu0BZS/PruSiSVI4guH+D6icSCWrS6T4NMi6DBom";

    String keyPart5 = "fmOcU0UQkldBZWDvJ5Y3cAu93v3DGM3Efhcl0xiN+sr/6e7hI+S92z1QWVB9CpLkVseARxH5BlhfeHJASyl7vNBe9uxZJePPLcxAj++FT40qaQ4Y4+N2xwNFI1/CsT3nEOUFyeJYTfS4qoR+OcbEzSw4Sa5cEwozAeJFWcG1HzblL2HuoqpX0gMVgsTX7OJB5yXUNWwslBH4OFik3a7X1SZQPpoAHYbjCEYPhMiknjv8E6TrlNgedVsMopkBBVaZWamLpPCQl22o5i";

    String keyPart6 = "a0rhBpsIJ7k6Y1ARybKvlwukrBAAvvUEbYcErqXvx/qVyhhEfEkb8o2otOYF07PkKKrJdYYWjqOSaWzHpn2Ugec/IoYqOTAA5F/E1Zy+IUJO16onq/mD8/YDl0Pix0mnCzrpJRLZBW/svxYeDf24UEfwMq1XSdb0F+Lko1IXopflp+AGtSQETjG9bB9/W8/p9H3pgXRQWw/1FFHealNFPNXxbFK2MT2unJutqxo1P3Xtl6OR0NFPVzllD/IThCVMGAd79ZQN6gB9/5";

    String keyPart7 = "Kjkmg7XAwTW/UZzuvUbAhhVNIBRJhzysOmOcE1GaxR48KOsY8zlImKH6sIufaGJ9eTyk0lWSWegjXEi8bQmLaWJ2ifKDYwQFhwDH7J2JjsDNgjMJVncC739JApeQP1qTHJsqFQ83+okTZ+yThd7bEW5PS2Mtsr/02OWZPPK66tS4liyZ3Zzk2xhWG1QCLmgJ4c9Ujt+pkvlFYG8kEyykHt5QqvsWnPYxz7oQgS7SMaLh/0WXPDlvHQuSlTCEgB6onizudcAqtJ7Ybi";

    String keyPart8 = "x/s9MvCBEBYXY/O/J/qE1wdm2/Ev0oRQ2Ukf/HI9Rf2cHlYX7XefJkXnb/ECBtIlEmebrSdzBKGf6G66UghfXLHZFUyndpu6tTacdBa99d2GIKyYgNfa+1iWrCjp/bNA2Kino+8vAtYoOtB7PMFrMXINT5NSxS5IE3bpeOj7Fr9L5JLkSZANHXYA6GjKOh0A7eO7EHSQ47CzaDGrkjHcH/u/J+obn6hHbDBqh6ofcTjiswlLypHMzbt9WOcrYm4MXELNY0OhrGm0zH";

    String keyPart9 = "0CBMUYNWYp+f0rCgeNmsrJJH5krYR+XxyI6RwUqDLsNhvlR5oBYhdvuZ/UJBh3EpB/awjx8yyhWsloeTcyImVaWNfSvVJb6SIuh/H9qLi11sHnwWqb7xADK90oxmLdbh75oqPD/cCcnicF3xQ70sRE39UUAC8ii6v03nAfVw+OpoSqR71Jii6ZoUHhphM3vUX5BQAduIkLs9EHhl4q7I+Vz9fhU78zwdNdZVHH9sQM9I+58OWmTpIeBmMMXJoe4D0jYsdmX8TqYWw=";

    /**
     * Order matters: doKey concatenates the parts in array order before decrypting.
     */
    String[] keyParts = new String[]{
            keyPart0,
            keyPart1,
            keyPart2,
            keyPart3,
            keyPart4,
            keyPart5,
            keyPart6,
            keyPart7,
            keyPart8,
            keyPart9
    };

    /**
     * Length of the private-key slice taken from the front of each decrypted quarter.
     */
    int lengthB = 406;
    EncryptAndDecryptInterface desInterface = null;
    {
        // Comes from the factory cache, so it is the same DES instance every other MODE_DES caller
        // gets.
        desInterface = EncryptAndDecryptFactory.getInstance().create(EncryptAndDecryptFactory.MODE_DES);
    }
    private String sys_private_key = "";
    private String client_public_key= "";

    void doKey(String[] keyParts) throws Exception {

        // 先进行二次解密
        // 解密使用明文密钥
        String keyTop = getSysKey();

        // 开始拼装密钥列表
        StringBuilder sb = new StringBuilder();

        for (String s : keyParts) {
            sb.append(s);
        }

        String s = sb.toString();

        String[] result = new String[4];

        // 二次解密
        String decodeStr = desInterface.decryptData(s, keyTop);

        int length = decodeStr.length();

        // Integer division: a decrypted length of 2000 gives quarters of 500 characters, and any
        // remainder of length mod 4 is dropped from the end.
        int i = length / 4;

        for (int j = 0; j < 4; j++) {
            result[j] = decodeStr.substring(j * i, (j + 1) * i);
        }

        StringBuilder sb_client_public_key = new StringBuilder();
        StringBuilder sb_sys_private_key = new StringBuilder();

        //   去除干扰后形成密钥
        for (int j = 0; j < 4; j++) {
            // Each quarter must hold at least 406 characters or these substrings throw; with a
            // 500-character quarter, characters 0 to 405 go to the private key and the last 94 to
            // the public key.
            String substring = result[j].substring(lengthB);

            String substring2 = result[j].substring(0, lengthB);

            sb_client_public_key.append(substring);

            sb_sys_private_key.append(substring2);
        }

        // Both fields are set only after all four quarters split without error, so an exception
        // leaves them empty.
        client_public_key = sb_client_public_key.toString();
        sys_private_key = sb_sys_private_key.toString();

    }

    public String getClientPublicKey(){

        if(TextUtils.isEmpty(client_public_key)){
            try {
                doKey(keyParts);
            } catch (Exception e) {
                MLLog.error(e);
            }
        }
        return client_public_key;
    }

    public String getSysPrivateKey(){
        // Decoding is triggered by an empty client_public_key; one doKey run fills both fields.
        if(TextUtils.isEmpty(client_public_key)){
            try {
                doKey(keyParts);
            } catch (Exception e) {
                MLLog.error(e);
            }
        }
        return sys_private_key;
    }

}
