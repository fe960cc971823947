/*
 * Drives the user centre end to end against a stub PlatformServer that all tests share. Each test
 * logs in a new unique account through the demo and reaches the SDK screens through the float ball
 * and its menu. Because server answers arrive asynchronously, assertions wait on toasts or text
 * rather than reading state at once. The static running, screens and FloatManger state is shared
 * with FloatMenuTest and cleared after every test by pauseRunningDemo. Every screen is opened
 * through next, which also keeps its controller.
 */
package com.ellarel.sdk.inner.module;

import static com.ellarel.demo.DemoPlayer.accept;
import static com.ellarel.demo.DemoPlayer.click;
import static com.ellarel.demo.DemoPlayer.find;
import static com.ellarel.demo.DemoPlayer.launch;
import static com.ellarel.demo.DemoPlayer.log;
import static com.ellarel.demo.DemoPlayer.logIn;
import static com.ellarel.demo.DemoPlayer.phone;
import static com.ellarel.demo.DemoPlayer.text;
import static com.ellarel.demo.DemoPlayer.type;
import static com.ellarel.demo.DemoPlayer.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.ellarel.demo.DemoPlayer;
import com.ellarel.demo.MainActivity;
import com.ellarel.sdk.MLGameActivity;
import com.ellarel.sdk.Waits;
import com.ellarel.sdk.data.HttpClient;
import com.ellarel.sdk.data.RequestParamsUtils;
import com.ellarel.sdk.data.source.UserRepository;
import com.ellarel.sdk.demo.R;
import com.ellarel.sdk.fuse.Common;
import com.ellarel.sdk.fuse.URL;
import com.ellarel.sdk.http.Callback;
import com.ellarel.sdk.inner.module.point.FloatManger;
import com.ellarel.sdk.widget.FloatBall;
import com.ellarel.stubs.server.PlatformServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/** The user centre reached from the float menu after logging in through the demo. */
@RunWith(RobolectricTestRunner.class)
public class UserCentreTest {

    /**
     * The checked IOException from shared is wrapped, so helpers and lambdas can call server
     * without declaring it.
     */
    static PlatformServer server() {
        try {
            return PlatformServer.shared();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The demo of the running test. */
    static ActivityController<MainActivity> running;

    @After
    public void pauseDemo() {
        pauseRunningDemo();
    }

    /** Puts the demo in the background (the ball leaves the window) and leaves no window to later tests. */
    static void pauseRunningDemo() {
        // running is null when no demo was launched, for example when a test failed before logging
        // in.
        if (running != null) {
            running.pause();
            running = null;
        }
        // The controllers stored by next belong to this test; clearing the map drops them before
        // the next test.
        screens.clear();
        // The static instance is reset by reflection, so the next test builds a float manager for
        // its own demo instead of reusing this one.
        ReflectionHelpers.setStaticField(FloatManger.class, "instance", null);
    }

    /**
     * Starts the demo, inits, and logs in with a new account made on the SDK's register screen,
     * closing the daily real-name prompt as a user may; returns the demo's controller, resumed
     * again so the float ball shows.
     */
    static ActivityController<MainActivity> loginNewAccount(String username) {
        // granted before, so the SDK's screens ask no more
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        running = launch();
        logIn(running.get(), username);
        // back from the SDK's screens to the game
        return running.pause().resume();
    }

    /** The float ball shown in the demo's window, or null. */
    static FloatBall floatBall(Activity demo) {
        // Every view in the demo's window manager is scanned and the last FloatBall wins; null
        // means no ball is shown, which tests assert after a pause.
        FloatBall ball = null;
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(demo.getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            if (v instanceof FloatBall) {
                ball = (FloatBall) v;
            }
        }
        return ball;
    }

    /** Clicks the float ball on the demo: the float menu opens. */
    static Activity openFloatMenu(Activity demo) {
        // performClick returns true only when a click listener ran, so a ball child without a
        // listener fails here.
        assertTrue(floatBall(demo).getChildAt(0).performClick());
        return next(demo, "float");
    }

    /** Clicks the float ball on the demo and then the given button of the float menu. */
    static Activity openFromFloatMenu(Activity demo, String button, String action) {
        Activity menu = openFloatMenu(demo);
        click(menu, button);
        // Picking a menu button closes the menu before the next screen opens.
        assertTrue(menu.isFinishing());
        return next(menu, action);
    }

    /** The SDK screens opened by next, so that a test can close one as the system does. */
    static final Map<Activity, ActivityController<MLGameActivity>> screens = new HashMap<>();

    /** The next SDK screen the activity started, which must be the given action. */
    static Activity next(Activity from, String action) {
        ActivityController<MLGameActivity> controller = DemoPlayer.show(from);
        Activity screen = controller.get();
        // The controller is kept under its activity, so askedAgainAndClosed can later pause, stop
        // and destroy that screen as the system would.
        screens.put(screen, controller);
        // The action is read from the ml_game_extra bundle; a different action fails the
        // assertion, and a missing bundle throws.
        assertEquals(action, screen.getIntent().getBundleExtra("ml_game_extra").getString("action"));
        return screen;
    }

    static void waitToast(String text) {
        // The latest toast must equal the text exactly, so an earlier toast that was replaced does
        // not count.
        Waits.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Binds a phone on the bind screen opened from the user centre, with the code the server sent. */
    static void bindPhone(Activity demo, String phone) {
        Activity bind = openBindPhone(demo, phone);
        waitToast("code sent");
        // The code is the one the stub server recorded for this phone.
        type(bind, "et_phonecode", server().smsCode(phone, 4));
        click(bind, "btn_commit");
        waitToast("修改成功...");
        // A successful bind closes the bind screen.
        assertTrue(bind.isFinishing());
    }

    static Activity openBindPhone(Activity demo, String phone) {
        Activity centre = openFromFloatMenu(demo, "imb_btn_top", "user_detail");
        // The uid text fills once the account has loaded from the server; only then is a row
        // tapped.
        Waits.until(() -> !text(centre, "tv_uid").isEmpty());
        click(centre, "img_left_4");
        Activity bind = next(centre, "bind.phone");
        type(bind, "et_phone", phone);
        click(bind, "tv_btn_get");
        return bind;
    }

    @Test
    public void userCentreShowsTheAccountTheServerHolds() {
        String username = unique("uc");
        Activity demo = loginNewAccount(username).get();

        Activity centre = openFromFloatMenu(demo, "imb_btn_top", "user_detail");

        // The username shows once the server answers, and it must be the account just registered.
        Waits.until(() -> username.equals(text(centre, "tv_username")));
        assertFalse(text(centre, "tv_uid").isEmpty());
        // A new account has no phone and no bound identity.
        assertEquals("", text(centre, "tv_phone"));
        assertFalse("已绑定".equals(text(centre, "tv_identify_detail")));
    }

    @Test
    public void bindPhoneWithTheSmsCode() {
        String phone = phone("139");
        Activity demo = loginNewAccount(unique("bp")).get();

        bindPhone(demo, phone);

        Activity centre = openFromFloatMenu(demo, "imb_btn_top", "user_detail");
        // Reopening the user centre reloads the account, which now shows the bound phone.
        Waits.until(() -> phone.equals(text(centre, "tv_phone")));
    }

    @Test
    public void bindPhoneWithAWrongCodeIsRefused() {
        String phone = phone("138");
        Activity demo = loginNewAccount(unique("bw")).get();
        Activity bind = openBindPhone(demo, phone);
        waitToast("code sent");
        String code = server().smsCode(phone, 4);

        // The typed code is always different from the real one: 111111 when the real code is
        // 000000, otherwise 000000.
        type(bind, "et_phonecode", code.equals("000000") ? "111111" : "000000");
        click(bind, "btn_commit");

        waitToast("wrong verification code");
        // A refused code leaves the screen open for another try.
        assertFalse(bind.isFinishing());
        // the code sent is still good
        type(bind, "et_phonecode", code);
        click(bind, "btn_commit");
        waitToast("修改成功...");
    }

    @Test
    public void verifyTheOldPhoneBeforeBindingANewOne() {
        String phone = phone("137");
        Activity demo = loginNewAccount(unique("vp")).get();
        bindPhone(demo, phone);
        Activity centre = openFromFloatMenu(demo, "imb_btn_top", "user_detail");
        Waits.until(() -> phone.equals(text(centre, "tv_phone")));

        // With a phone already bound, this row first asks for confirmation instead of opening the
        // bind screen.
        click(centre, "img_left_4");
        AlertDialog ask = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity verify = next(centre, "verify.phone");
        // The verify screen comes with the bound phone already filled in.
        assertEquals(phone, text(verify, "et_phone"));
        click(verify, "tv_btn_get");
        waitToast("code sent");
        type(verify, "et_phonecode", server().smsCode(phone, 4));
        click(verify, "btn_commit");

        waitToast("校验成功...");
        // A successful verification opens the bind screen from the verify screen.
        Activity bind = next(verify, "bind.phone");
        assertFalse(bind.isFinishing());
    }

    @Test
    public void aRefusedCodeCanBeAskedAgainAndClosingDropsTheRequest() {
        String phone = phone("137");
        Activity demo = loginNewAccount(unique("rc")).get();
        // a number a digit short, which the server refuses
        Activity bind = openBindPhone(demo, phone("13"));
        // After the helper destroys this screen, the test goes on to show the same handling on the
        // verify screen.
        askedAgainAndClosed(bind);

        bindPhone(demo, phone);
        Activity centre = openFromFloatMenu(demo, "imb_btn_top", "user_detail");
        Waits.until(() -> phone.equals(text(centre, "tv_phone")));
        click(centre, "img_left_4");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Activity verify = next(centre, "verify.phone");
        // The phone field on the verify screen can be edited, so the short number is typed over
        // the bound one.
        type(verify, "et_phone", phone("13"));
        click(verify, "tv_btn_get");
        askedAgainAndClosed(verify);
    }

    /**
     * After the server refused the code, the screen asks it again; closed while it asks once more,
     * the answer reaches no screen.
     */
    private static void askedAgainAndClosed(Activity screen) {
        // The first refusal answers the request already sent from the screen.
        waitToast("invalid phone number");
        // Without the reset, the next waitToast would match the old toast at once, because the
        // text is the same.
        ShadowToast.reset();
        click(screen, "tv_btn_get");
        waitToast("invalid phone number");
        // A third request is sent, and the screen is closed and destroyed before its answer can
        // arrive.
        click(screen, "tv_btn_get");
        click(screen, "img_btn_close");
        screens.get(screen).pause().stop().destroy();
        // This gives the late answer time to arrive; an exception while delivering it to the
        // destroyed screen fails the test.
        Waits.run(1000);
    }

    @Test
    public void realNameBindingFromTheUserCentre() {
        Activity demo = loginNewAccount(unique("rn")).get();
        Activity centre = openFromFloatMenu(demo, "imb_btn_top", "user_detail");
        Waits.until(() -> !text(centre, "tv_uid").isEmpty());

        click(centre, "img_left_5");
        Activity identify = next(centre, "bind.identify");
        type(identify, "et_username", "张三");
        type(identify, "et_identify", "110101199001011234");
        click(identify, "btn_commit");
        waitToast("修改成功...");
        // A successful identity bind closes the screen.
        assertTrue(identify.isFinishing());

        Activity again = openFromFloatMenu(demo, "imb_btn_top", "user_detail");
        // Reopening the centre reloads the account and shows the bound label.
        Waits.until(() -> "已绑定".equals(text(again, "tv_identify_detail")));
    }

    @Test
    public void orderHistoryPagesToTheEnd() {
        String username = unique("oh");
        Activity demo = loginNewAccount(username).get();
        // A one-element array acts as a counter that the callbacks can increment.
        int[] made = new int[1];
        // Eleven orders, one more than the first page of ten shown below.
        for (int i = 0; i < 11; i++) {
            // an order as the SDK's pay path places it, signed with the pay key
            HttpClient.getInstance().post(URL.PAY_ORDER, Common.payKey,
                    RequestParamsUtils.getOrderParams(Common.appId, "ty_" + i, "diamond", "600", "alipay", "1",
                            "ellarel", username, "", "ellarel", "1", ""), null)
                    .enqueue(new Callback() {
                        @Override
                        public void success(String data) {
                            made[0]++;
                        }

                        @Override
                        public void fail(int code, Exception e) {
                        }
                    });
        }
        // A failed order never counts, so the wait fails unless all eleven were accepted.
        Waits.until(() -> made[0] == 11);
        Activity centre = openFromFloatMenu(demo, "imb_btn_top", "user_detail");
        Waits.until(() -> !text(centre, "tv_uid").isEmpty());

        click(centre, "img_left_6");
        Activity orders = next(centre, "order.record");
        ListView list = (ListView) find(orders, "lv");
        // The first page holds ten orders.
        Waits.until(() -> list.getAdapter() != null && list.getAdapter().getCount() == 10);

        // Reaching the end loads the next page, which holds only the eleventh order.
        scrollToBottom(list);
        Waits.until(() -> list.getAdapter().getCount() == 11);
        // The progress bar is hidden again once the page has loaded.
        assertEquals(View.GONE, find(orders, "pgb").getVisibility());
        scrollToBottom(list);
        // A second scroll with nothing left to load must neither add rows nor leave the progress
        // bar shown; the pause gives a wrong request time to show up.
        Waits.run(300);

        assertEquals(11, list.getAdapter().getCount());
        assertEquals(View.GONE, find(orders, "pgb").getVisibility());
    }

    /** A user's drag to the end of the list, as the list reports it to its scroll listener. */
    private static void scrollToBottom(ListView list) {
        // The listener is read from AbsListView's private field and called directly, the way a
        // real drag would report to it.
        AbsListView.OnScrollListener listener = ReflectionHelpers.getField(list, "mOnScrollListener");
        listener.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL);
        int count = list.getAdapter().getCount();
        // The last item is reported as the only visible one; with 10 rows the call is
        // onScroll(list, 9, 1, 10), which is the end of the list.
        listener.onScroll(list, count - 1, 1, count);
    }

    @Test
    public void passwordResetWithTheBoundPhone() {
        String username = unique("pr");
        String phone = phone("136");
        ActivityController<MainActivity> controller = loginNewAccount(username);
        MainActivity demo = controller.get();
        // The reset below needs the account to have a bound phone.
        bindPhone(demo, phone);
        Activity centre = openFromFloatMenu(demo, "imb_btn_top", "user_detail");
        Waits.until(() -> !text(centre, "tv_uid").isEmpty());

        click(centre, "img_left_3");
        Activity reset = next(centre, "findpwd");
        // The reset screen is filled with the logged-in username; the test replaces it with the
        // bound phone.
        assertEquals(username, text(reset, "et_username"));
        type(reset, "et_username", phone);
        click(reset, "tv_btn_get");
        waitToast("获取验证码成功...");
        type(reset, "et_phonecode", server().smsCode(phone, 3));
        type(reset, "et_pwd", "newsecret");
        click(reset, "btn_commit");
        // A successful reset shows the same toast as a logout and closes the screen.
        waitToast("退出账户成功");
        assertTrue(reset.isFinishing());

        // the new password logs in
        UserRepository.getInstance().deleteAll();
        click(demo, R.id.btn_login);
        Activity login = next(demo, "login");
        type(login, "et_username", username);
        type(login, "et_pwd", "newsecret");
        accept(login);
        click(login, "btn_login");
        // Splitting with limit -1 gives n+1 pieces for n matches, so 3 pieces means two logins for
        // this username: the first one and this one.
        Waits.until(() -> log(demo).split("userName:" + username + "\n", -1).length == 3);
    }

    @Test
    public void customerServiceShowsQqPhoneAndTheAccountsVipPhone() {
        String username = unique("ks");
        Activity demo = loginNewAccount(username).get();
        // The VIP phone is set on the server after login and before the screen asks for it.
        server().setVipTelephone(username, "4000000999");

        Activity kefu = openFromFloatMenu(demo, "imb_btn_left", "ct_ser");

        assertEquals("80000001", text(kefu, "tv_qq"));
        assertEquals("4000000001", text(kefu, "tv_phone"));
        // The fixed numbers show at once, but the VIP row appears only after the server answers.
        Waits.until(() -> find(kefu, "rl_vip").getVisibility() == View.VISIBLE);
        assertEquals("4000000999", text(kefu, "tv_vip_phone"));
        click(kefu, "img_left_3");
        AlertDialog call = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        call.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] dial = new Intent[1];
        // getNextStartedActivity consumes the intent, so the lambda stores it in the array the
        // moment it is found.
        Waits.until(() -> (dial[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_DIAL, dial[0].getAction());
        // Confirming the dialog dials the VIP number as a tel: URI.
        assertEquals("tel:4000000999", dial[0].getDataString());
        click(kefu, "img_left_1");
        // The other row shows a dialog whose message contains the configured number.
        assertTrue(shadowOf((AlertDialog) ShadowAlertDialog.getLatestDialog()).getMessage().toString().contains("80000001"));
    }

    @Test
    public void customerServiceRefusesAMalformedQq() {
        Activity demo = loginNewAccount(unique("kq")).get();
        String qq = Common.qq;
        // Common.qq is static and shared by all tests, so the finally block restores it even when
        // an assertion fails; a value with a letter in it is refused with a toast.
        Common.qq = "80000001a";
        try {
            Activity kefu = openFromFloatMenu(demo, "imb_btn_left", "ct_ser");
            click(kefu, "img_left_1");
            assertEquals("QQ格式错误", ShadowToast.getTextOfLatestToast());
        } finally {
            Common.qq = qq;
        }
    }
}
