/*
 * Stand-in for the channel SDK's GrR: ids of the SDK's resources in the program's resource table.
 * The program's build numbers them, so each is looked up by name when its class is first used
 * (after the SDK got a context, e.g. from the dialog that reads it).
 */
package com.solsavio.sdk.base;

import com.solsavio.sdk.utils.GrRUtil;

public final class GrR {

    public static final class id {
        public static int gr_title_bar_title = GrRUtil.id("gr_title_bar_title");
        public static int gr_dialog_title_bar_iv = GrRUtil.id("gr_dialog_title_bar_iv");
    }

    public static final class style {
        public static int gr_LoginDialog = GrRUtil.style("gr_LoginDialog");
    }

    public static final class string {
        public static int gr_progress_wait = GrRUtil.string("gr_progress_wait");
    }
}
