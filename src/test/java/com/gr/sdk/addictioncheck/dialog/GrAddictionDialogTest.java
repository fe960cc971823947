package com.gr.sdk.addictioncheck.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;
import android.widget.TextView;

import com.solsavio.sdk.UserApi;
import com.solsavio.sdk.base.WeakHandler;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.bean.GrTokenBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GrAddictionDialogTest {

    private final List<Message> received = new ArrayList<Message>();
    private final Handler.Callback receiver = new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            received.add(Message.obtain(msg));
            return true;
        }
    };

    private GrAddictionDialog open(Activity activity, String name, String idCard) {
        GrAddictionDialog dialog = new GrAddictionDialog(activity, 0, new WeakHandler(receiver));
        dialog.show();
        ((EditText) dialog.findViewById(id(activity, "gr_addiction_check_realname_edit"))).setText(name);
        ((EditText) dialog.findViewById(id(activity, "gr_addiction_check_id_card"))).setText(idCard);
        return dialog;
    }

    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    @Test
    public void adultIdClosesDialogAndReportsResult() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GrBaseInfo.getInstance().setSessionObj(new GrTokenBean(true, "10000001", "gr10000001", "solsavio", "t"));
        GrAddictionDialog dialog = open(activity, "张三", "110101199001011234");
        TextView tips = (TextView) dialog.findViewById(id(activity, "gr_addiction_check_tips"));
        assertTrue(tips.getText().toString().contains("实名认证"));
        assertFalse(tips.getText().toString().contains("%s"));

        dialog.findViewById(id(activity, "gr_addiction_check_confirm_btn")).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals("1", UserApi.getInstance().getFcm());
        assertEquals(1, received.size());
        assertEquals(100202, received.get(0).what);
        assertEquals(2, received.get(0).arg1);
    }

    @Test
    public void noSessionAsksForLogin() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GrBaseInfo.getInstance().setSessionObj(null);
        GrAddictionDialog dialog = open(activity, "张三", "110101199001011234");

        dialog.findViewById(id(activity, "gr_addiction_check_confirm_btn")).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(dialog.isShowing());
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
        assertTrue(received.isEmpty());
    }

    @Test
    public void nameAndIdLengthsAreCheckedBeforeTheChannelIsAsked() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GrBaseInfo.getInstance().setSessionObj(new GrTokenBean(true, "10000001", "gr10000001", "solsavio", "t"));
        GrAddictionDialog dialog = open(activity, "张", "110101199001011234");
        dialog.findViewById(id(activity, "gr_addiction_check_confirm_btn")).performClick();
        assertEquals("真实姓名须为2-8个字", ShadowToast.getTextOfLatestToast());

        ((EditText) dialog.findViewById(id(activity, "gr_addiction_check_realname_edit"))).setText("张三");
        ((EditText) dialog.findViewById(id(activity, "gr_addiction_check_id_card"))).setText("11010119900101123");
        dialog.findViewById(id(activity, "gr_addiction_check_confirm_btn")).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("请输入18位身份证号", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(received.isEmpty());
    }
}
