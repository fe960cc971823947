/*
 * Stand-in for the channel SDK's Util: the soft keyboard checks of its dialogs.
 */
package com.solsavio.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.view.WindowInsets;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class Util {

    /**
     * True while the soft keyboard is shown over the window that holds the field.
     */
    public static boolean checkInputMethodVisible(Activity activity, EditText editText) {
        WindowInsets insets = editText.getRootWindowInsets();
        return insets != null && insets.isVisible(WindowInsets.Type.ime());
    }

    public static void hideSoftInputForDialogFragment(EditText editText, Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
    }
}
