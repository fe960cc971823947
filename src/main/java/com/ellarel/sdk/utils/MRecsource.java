/*
 * Looks up resources at run time by name and type instead of through R constants, so the resources
 * must exist in the host app.
 */
package com.ellarel.sdk.utils;

import android.content.Context;

/**
 * Finds the SDK's resources by name in the host package; 0 when a name is missing.
 */
public class MRecsource {

    public static int getId(Context context, String name) {
        return getIdentifier(context, name, "id");
    }

    public static int getLayoutId(Context context, String name) {
        return getIdentifier(context, name, "layout");
    }

    public static int getDrawableId(Context context, String name) {
        return getIdentifier(context, name, "drawable");
    }

    public static int getStyleId(Context context, String name) {
        return getIdentifier(context, name, "style");
    }

    private static int getIdentifier(Context context, String name, String type) {
        // Searches only the package of the given context. For example, getLayoutId(ctx,
        // "ml_item_info_2") finds that layout only if it is merged into the app.
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
