/*
 * The static block runs when the class loads, before any MyApplication code, and starts the shared
 * PlatformServer; an IOException during that start aborts with IllegalStateException.
 */
package com.ellarel.demo;

import com.ellarel.stubs.server.PlatformServer;

import java.io.IOException;

/** The demo's application, with the platform server stand-in started and the settings pointed at it first. */
public class ServedApplication extends MyApplication {
    static {
        try {
            PlatformServer.shared();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
