/*
 * Stand-in for the channel SDK's GrRUtil: finds the SDK's resources by name in the program's own
 * package, through the context that the SDK was last handed (application, init or a dialog).
 * 0 when there is no such resource or no context yet.
 */
package com.solsavio.sdk.utils;

import android.content.Context;

public class GrRUtil {
    private static Context context;

    public static void setContext(Context c) {
        Context app = c.getApplicationContext();
        context = app != null ? app : c;
    }

    public static Context getContext() {
        return context;
    }

    public static int layout(String name) {
        return find(name, "layout");
    }

    public static int id(String name) {
        return find(name, "id");
    }

    public static int string(String name) {
        return find(name, "string");
    }

    public static int drawable(String name) {
        return find(name, "drawable");
    }

    public static int style(String name) {
        return find(name, "style");
    }

    private static int find(String name, String type) {
        if (context == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
