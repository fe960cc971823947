/*
 * Stand-in for the channel SDK's DialogHelper: one progress dialog (a spinner and a message) at a
 * time; showing another replaces it.
 */
package com.solsavio.sdk.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DialogHelper {
    private static Dialog progressDialog;

    public static void showProgressDialog(Context context, int style, String msg) {
        hideProgressDialog();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(msg);
        layout.addView(text);
        progressDialog = new Dialog(context, style);
        progressDialog.setCancelable(false);
        progressDialog.setContentView(layout);
        progressDialog.show();
    }

    public static void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }
}
