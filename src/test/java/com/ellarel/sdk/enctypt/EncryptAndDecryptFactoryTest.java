/*
 * Round-trips one fixed JSON payload through each cipher mode the factory creates, and checks that
 * a wrong key does not give the plaintext back. AES keys come from KeyCreater with only the random
 * string changed, DES uses two literal keys, and RSA uses freshly generated key pairs.
 * assertRoundTrip sets the IV once on an instance, then encrypts and decrypts on that same
 * instance.
 */
package com.ellarel.sdk.enctypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.Base64;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EncryptAndDecryptFactoryTest {

    /**
     * The payload mixes multi-byte UTF-8 text with ASCII, so a cipher that loses non-ASCII bytes
     * fails the round trip.
     */
    private static final String PLAIN = "{\"uid\":\"10086\",\"msg\":\"充值 6 元\"}";

    private static String aesKey(String randomNum) throws Exception {
        // Every argument except randomNum is fixed, so the right and wrong keys differ only
        // through that argument.
        return new KeyCreater(randomNum, 1712345678L, "YOUR_APP_KEY", "test-system-key-0001").getAesKeyWithOutToken();
    }

    /** Decrypting under a wrong key must throw or give other data. */
    private static void assertWrongKeyFails(EncryptAndDecryptInterface impl, String cipherText, String wrongKey) {
        // catch Exception absorbs decryption failures such as bad padding; a failed
        // assertNotEquals throws an AssertionError, which is an Error, so it still fails the test.
        try {
            assertNotEquals(PLAIN, impl.decryptData(cipherText, wrongKey));
        } catch (Exception expected) {
        }
    }

    private static void assertRoundTrip(int mode, String key, String wrongKey) throws Exception {
        EncryptAndDecryptInterface impl = EncryptAndDecryptFactory.getInstance().create(mode);
        // Both calls below run on this one instance after this single updateIV, so they see the
        // same IV.
        impl.updateIV("1712345678");
        String cipherText = impl.encryptData(PLAIN, key);
        // This catches an implementation that returns its input unchanged.
        assertNotEquals(PLAIN, cipherText);
        assertEquals(PLAIN, impl.decryptData(cipherText, key));
        assertWrongKeyFails(impl, cipherText, wrongKey);
    }

    @Test
    public void aesModesRoundTripAndRejectWrongKey() throws Exception {
        assertRoundTrip(EncryptAndDecryptFactory.MODE_AES, aesKey("r1"), aesKey("r2"));
        assertRoundTrip(EncryptAndDecryptFactory.MODE_AES_2, aesKey("r1"), aesKey("r2"));
    }

    @Test
    public void desRoundTripsAndRejectsWrongKey() throws Exception {
        assertRoundTrip(EncryptAndDecryptFactory.MODE_DES, "SYSTEM_KEY_PLACEHOLDER", "OTHER_KEY_PLACEHOLDER");
    }

    @Test
    public void rsaRoundTripsAndRejectsWrongPrivateKey() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        KeyPair pair = generator.generateKeyPair();
        // The second pair's private key does not match the public key used to encrypt, so it
        // serves as the wrong key.
        KeyPair other = generator.generateKeyPair();
        Base64.Encoder b64 = Base64.getEncoder();

        EncryptAndDecryptInterface rsa = EncryptAndDecryptFactory.getInstance().create(EncryptAndDecryptFactory.MODE_RSA);
        // getEncoded gives the X.509 form of the public key and the PKCS#8 form of the private
        // key; both are passed as Base64 text.
        String cipherText = rsa.encryptData(PLAIN, b64.encodeToString(pair.getPublic().getEncoded()));
        assertNotEquals(PLAIN, cipherText);
        assertEquals(PLAIN, rsa.decryptData(cipherText, b64.encodeToString(pair.getPrivate().getEncoded())));
        assertWrongKeyFails(rsa, cipherText, b64.encodeToString(other.getPrivate().getEncoded()));
    }
}
