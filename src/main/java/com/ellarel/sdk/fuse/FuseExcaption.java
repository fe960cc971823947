/*
 * Checked exception that the adapter-loading code uses to wrap reflection failures.
 */
package com.ellarel.sdk.fuse;

public class FuseExcaption extends Exception {
    public FuseExcaption() {
    }

    public FuseExcaption(String msg) {
        super(msg);
    }

    public FuseExcaption(String msg, Throwable e) {
        super(msg, e);
    }

    public FuseExcaption(Throwable e) {
        super(e);
    }
}
