/*
 * Checks the demo's opening splash. Once the activity is set up, an ImageView with a drawable sits
 * directly in the window's decor view at full height. The test then advances the main looper's
 * clock to show that the overlay lasts until just before 2500 ms and is gone just after, leaving
 * the init button visible. Each step finds the overlay through the splash helper, which returns
 * null once the image has left the decor.
 */
package com.ellarel.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void splashCoversTheDemoFor2500msThenGoes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup decor = (ViewGroup) main.getWindow().getDecorView();
        ImageView splash = splash(decor);
        assertNotNull("splash overlay in the decor view", splash);
        assertSame(decor, splash.getParent());
        assertNotNull(splash.getDrawable());
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, splash.getLayoutParams().height);

        // (starting the activity itself takes a few frames of the looper's clock)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2400));
        // 2400 ms idled plus the frames setup already used stays under 2500, so the very same view
        // object must still be the decor's child.
        assertSame(splash, splash(decor));
        // the overlay is removed and the splash listener finished in the same step
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Another 100 ms puts the idled time at 2500 or more, however many frames setup took, so
        // no ImageView may remain among the decor's children.
        assertNull(splash(decor));
        assertNull(splash.getParent());
        assertEquals(View.VISIBLE, main.findViewById(com.ellarel.sdk.demo.R.id.btn_init).getVisibility());
    }

    /** The splash image laid over the decor view, if it is there. */
    private static ImageView splash(ViewGroup decor) {
        // Only the decor's direct children are scanned, because the overlay is added there and not
        // deeper; the first ImageView found is returned.
        for (int i = 0; i < decor.getChildCount(); i++) {
            if (decor.getChildAt(i) instanceof ImageView) {
                return (ImageView) decor.getChildAt(i);
            }
        }
        return null;
    }
}
