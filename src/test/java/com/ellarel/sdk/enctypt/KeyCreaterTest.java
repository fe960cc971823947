/*
 * Pins KeyCreater's derivation: the keys are 32 characters long and deterministic, and they change
 * when any single input changes. Each inequality alters exactly one argument from the baseline:
 * random number, timestamp, app key or system key. For getAesKey, the token is varied as well.
 */
package com.ellarel.sdk.enctypt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class KeyCreaterTest {

    private static final String SYS = "test-system-key-0001";

    @Test
    public void keyWithoutTokenDependsOnEveryInput() throws Exception {
        String key = new KeyCreater("84213", 1712345678L, "YOUR_APP_KEY", SYS).getAesKeyWithOutToken();
        assertEquals(32, key.length());
        // Equal inputs give an equal key, so neither randomness nor the clock enters the
        // derivation.
        assertEquals(key, new KeyCreater("84213", 1712345678L, "YOUR_APP_KEY", SYS).getAesKeyWithOutToken());
        assertNotEquals(key, new KeyCreater("84214", 1712345678L, "YOUR_APP_KEY", SYS).getAesKeyWithOutToken());
        assertNotEquals(key, new KeyCreater("84213", 1712345679L, "YOUR_APP_KEY", SYS).getAesKeyWithOutToken());
        assertNotEquals(key, new KeyCreater("84213", 1712345678L, "OTHER_APP_KEY", SYS).getAesKeyWithOutToken());
        assertNotEquals(key, new KeyCreater("84213", 1712345678L, "YOUR_APP_KEY", "test-system-key-0002").getAesKeyWithOutToken());
    }

    @Test
    public void keyWithTokenDependsOnToken() throws Exception {
        // The five-argument constructor also takes a token, which getAesKey uses.
        String key = new KeyCreater("84213", 1712345678L, "YOUR_APP_KEY", SYS, "token-a").getAesKey();
        assertEquals(32, key.length());
        assertEquals(key, new KeyCreater("84213", 1712345678L, "YOUR_APP_KEY", SYS, "token-a").getAesKey());
        // Only the token differs from the baseline, and the key still changes.
        assertNotEquals(key, new KeyCreater("84213", 1712345678L, "YOUR_APP_KEY", SYS, "token-b").getAesKey());
    }
}
