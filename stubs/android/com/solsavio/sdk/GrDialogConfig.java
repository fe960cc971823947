/*
 * Stand-in for the channel SDK's GrDialogConfig: whether closing a dialog leads back to the home
 * dialog.
 */
package com.solsavio.sdk;

public class GrDialogConfig {
    private static final GrDialogConfig instance = new GrDialogConfig();
    private boolean homeBack;

    public static GrDialogConfig getInstance() {
        return instance;
    }

    public void setHomeBack(boolean homeBack) {
        this.homeBack = homeBack;
    }
}
