/*
 * Drives the real-name dialog the way a player reaches it. Setup starts the game, logs in, opens
 * the user centre and clicks its real-name row, so each test begins with the dialog on top. A
 * helper types a name and an ID into the dialog, confirms, and drains the main looper. The tests
 * then check the dialog, the centre's row text, the toast and the stored verification flag.
 */
package com.gr.sdk.addictioncheck.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.solsavio.sdk.UserApi;
import com.zalneto.GameJobsTest;
import com.zalneto.JavaBridge;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The real-name dialog, opened as a player does: user centre, then its real-name row. */
@RunWith(RobolectricTestRunner.class)
public class GrAddictionDialogTest {

    private Dialog centre;

    @Before
    public void openFromTheUserCentre() {
        // a channel account not verified yet
        UserApi.getInstance().setFcm("0");
        GameJobsTest.startGame();
        GameJobsTest.logIn();
        JavaBridge.jsCallEnterUserCenter();
        // Kept so the tests can read the row text after the dialog above it has closed.
        centre = ShadowDialog.getLatestDialog();
        // The row click is what opens the real-name dialog that fill later picks up as the latest
        // dialog.
        find(centre, "gr_home_fcm").performClick();
    }

    private static android.view.View find(Dialog dialog, String name) {
        return dialog.findViewById(dialog.getContext().getResources().getIdentifier(name, "id", dialog.getContext().getPackageName()));
    }

    private static GrAddictionDialog fill(String name, String idCard) {
        // Relies on the row click in setup having made the real-name dialog the latest one shown.
        GrAddictionDialog dialog = (GrAddictionDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) find(dialog, "gr_addiction_check_realname_edit")).setText(name);
        ((EditText) find(dialog, "gr_addiction_check_id_card")).setText(idCard);
        find(dialog, "gr_addiction_check_confirm_btn").performClick();
        // Runs the callbacks posted by the confirm click, so dismissal, toasts and row updates are
        // visible to the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void adultIdClosesTheDialogAndTheUserCentreShowsVerified() {
        GrAddictionDialog dialog = fill("张三", "110101199001011234");

        assertFalse(dialog.isShowing());
        assertEquals("实名认证：已认证", ((TextView) find(centre, "gr_home_fcm")).getText().toString());
    }

    @Test
    public void emptyNameIsRefusedBeforeTheChannelIsAsked() {
        GrAddictionDialog dialog = fill("", "110101199001011234");

        assertEquals("真实姓名不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        // The flag still holds the value set in setup, which shows the empty name was refused
        // locally.
        assertEquals("0", UserApi.getInstance().getFcm());
    }
}
