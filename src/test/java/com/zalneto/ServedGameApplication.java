/*
 * Calls PlatformServer.shared() when this class is initialized, before any instance of this
 * application is built.
 */
package com.zalneto;

import com.ellarel.stubs.server.PlatformServer;

import java.io.IOException;

/** The game's application, with the platform server stand-in started and the settings pointed at it first. */
public class ServedGameApplication extends GameApplication {
    static {
        try {
            PlatformServer.shared();
        } catch (IOException e) {
            // Wrapping the IOException makes class initialization fail with
            // ExceptionInInitializerError, so this application cannot be created.
            throw new IllegalStateException(e);
        }
    }
}
