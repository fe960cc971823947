/*
 * Bridges Robolectric's paused main looper and the SDK's real background threads. Both until and
 * run alternate between advancing the looper's clock by 20 ms and sleeping 20 ms of wall time.
 * This way, work posted back to the main thread is run while the other threads make progress.
 */
package com.ellarel.sdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper while the SDK's requests and disk tasks go on in their threads. */
public final class Waits {
    private Waits() {
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            // The deadline is checked only while the condition is false, so a condition that
            // already holds returns at once.
            assertTrue("timed out", System.currentTimeMillis() < end);
            step();
        }
    }

    /** Runs the main looper for the given time (for work that leaves no sign when it is done). */
    public static void run(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    private static void step() {
        // Idling also moves the looper's clock forward, so delayed posts come due at the same pace
        // as the real sleep below.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20)); // the clock goes on as the time waited
        try {
            Thread.sleep(20);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }
}
