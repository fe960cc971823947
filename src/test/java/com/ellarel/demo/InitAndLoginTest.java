/*
 * Robolectric tests of the SDK's init and account flows, driven from the demo's buttons against
 * the shared platform server. Each test starts as a fresh install and runs init, then walks the
 * SDK screens by resource name. next checks which fragment each started MLGameActivity shows and
 * keeps its controller, skipRealName closes the post-login prompt, and assertLoggedIn reads the
 * result from the demo's log. Accounts that must already exist are registered straight at the
 * platform by platformAccount and saved on the device by saveAccount. The server lives across
 * tests, so tests look only at events added after setup and restore any setting they change.
 */
package com.ellarel.demo;

import static com.ellarel.demo.DemoPlayer.accept;
import static com.ellarel.demo.DemoPlayer.click;
import static com.ellarel.demo.DemoPlayer.find;
import static com.ellarel.demo.DemoPlayer.log;
import static com.ellarel.demo.DemoPlayer.phone;
import static com.ellarel.demo.DemoPlayer.start;
import static com.ellarel.demo.DemoPlayer.started;
import static com.ellarel.demo.DemoPlayer.text;
import static com.ellarel.demo.DemoPlayer.type;
import static com.ellarel.demo.DemoPlayer.unique;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.ListPopupWindow;
import android.widget.TextView;

import com.ellarel.sdk.MLGameActivity;
import com.ellarel.sdk.Waits;
import com.ellarel.sdk.data.HttpClient;
import com.ellarel.sdk.data.source.UserRepository;
import com.ellarel.sdk.demo.R;
import com.ellarel.sdk.fuse.Common;
import com.ellarel.sdk.fuse.ListenerHolder;
import com.ellarel.sdk.inner.config.URL;
import com.ellarel.sdk.inner.data.User;
import com.ellarel.sdk.inner.data.http.MyCallBack;
import com.ellarel.sdk.inner.data.http.RequestParamsUtils;
import com.ellarel.sdk.inner.module.autologin.AutoLoginFragment;
import com.ellarel.sdk.inner.module.bindid.BindIdentifyFragment;
import com.ellarel.sdk.inner.module.binduser.BindUserFragment;
import com.ellarel.sdk.inner.module.forgetpwd.ForgetPwdFragment;
import com.ellarel.sdk.inner.module.login.LoginFragment;
import com.ellarel.sdk.inner.module.register.RegisterFragment;
import com.ellarel.sdk.inner.module.registerphone.RegisterPhoneFragment;
import com.ellarel.sdk.utils.Utils;
import com.ellarel.stubs.server.PlatformServer;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowListPopupWindow;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Init and login on the built-in channel, from the demo's buttons and the SDK's screens. */
@RunWith(RobolectricTestRunner.class)
public class InitAndLoginTest {
    private PlatformServer server;
    private MainActivity main;
    /**
     * The number of server events recorded before this test's setup. Events at this index and
     * later belong to this test.
     */
    private int eventsBefore;
    /**
     * Controllers of the SDK screens opened through next, keyed by their activity, so a test can
     * later pause, resume or close a screen.
     */
    private final Map<Activity, ActivityController<MLGameActivity>> screens = new HashMap<>();

    /** A new install: no saved accounts; the demo started and initialised. */
    @Before
    public void startAndInit() throws Exception {
        server = PlatformServer.shared();
        eventsBefore = server.events().size();
        main = start();
        // start only waits for an init result to appear in the log; this checks that the longer
        // success message is there.
        assertTrue(log(main).contains("初始化成功"));
    }

    @Test
    public void initChecksUpdateLoadsConfigAndTracksActivation() throws Exception {
        List<Map<String, String>> events = server.events();
        boolean active = false;
        for (Map<String, String> event : events.subList(eventsBefore, events.size())) {
            // |= keeps active true once any of this test's events has do=active, so the order of
            // the events does not matter.
            active |= "active".equals(event.get("do"));
        }
        assertTrue(active);
        assertEquals("ellarel", Common.loginPlatform);
        assertTrue(Common.privacyUrl.startsWith(server.baseUrl()));
    }

    @Test
    public void accountLoginShowsTheScreensMessagesThenLogsIn() throws Exception {
        JSONObject account = platformAccount("");
        Activity login = openLogin();
        // the keyboard's done in the password field, like the login button, asks for the agreement
        ((TextView) find(login, "et_pwd")).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("请阅读并勾选同意协议!!", ShadowToast.getTextOfLatestToast());
        click(login, "btn_login");
        assertEquals("请阅读并勾选同意协议!!", ShadowToast.getTextOfLatestToast());
        accept(login);
        click(login, "btn_login");
        // Once the agreement is ticked, empty fields are refused on the device with a different
        // message, before any request is sent.
        assertEquals("请输入正确信息", ShadowToast.getTextOfLatestToast());
        type(login, "et_username", account.optString("username"));
        type(login, "et_pwd", "wrong-pass");
        click(login, "btn_login");
        // This message comes from the server, so the test waits for it instead of reading it at
        // once.
        Waits.until(() -> "wrong username or password".equals(ShadowToast.getTextOfLatestToast()));

        type(login, "et_pwd", "secret1");
        click(login, "btn_login");

        skipRealName(login);
        assertLoggedIn(account.optString("uid"), account.optString("username"));
    }

    @Test
    public void registerByName() throws Exception {
        Activity login = openLogin();
        click(login, "tv_btn_reg");
        Activity register = next(login, RegisterFragment.class);
        String name = unique("n");
        type(register, "et_userorphone", name);
        type(register, "et_pwd", "secret1");
        accept(register);
        click(register, "btn_reg");

        skipRealName(register);
        // A new account's uid is assigned by the server, so null lets assertLoggedIn accept any
        // digits.
        assertLoggedIn(null, name);
    }

    @Test
    public void registerByPhoneWithSmsCode() throws Exception {
        String phone = phone("135");
        Activity register = openPhoneRegister(phone);

        type(register, "et_phonecode", server.smsCode(phone, 1));
        type(register, "et_sec", "secret1");
        click(register, "btn_reg");

        skipRealName(register);
        assertLoggedIn(null, phone);
    }

    @Test
    public void smsCodeMismatchIsRefused() throws Exception {
        String phone = phone("135");
        Activity register = openPhoneRegister(phone);
        String code = server.smsCode(phone, 1);

        // Adding one modulo 1000000 and padding to six digits always gives a different six-digit
        // code: "123456" becomes "123457" and "999999" becomes "000000".
        type(register, "et_phonecode", String.format("%06d", (Integer.parseInt(code) + 1) % 1000000));
        type(register, "et_sec", "secret1");
        click(register, "btn_reg");

        Waits.until(() -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        // A refused code starts no screen and reports no login to the game.
        assertNull(started(register));
        assertFalse(log(main).contains("登陆结果"));
    }

    @Test
    public void guestLoginKeepsCredentialsAndLogsIn() throws Exception {
        Activity login = openLogin();
        accept(login);
        click(login, "btn_login_visitor");

        Waits.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The guest login fills the login fields with the generated name and password before the
        // dialog appears.
        String name = text(login, "et_username");
        assertTrue(name.startsWith("guest"));
        assertTrue(text(login, "et_pwd").length() > 0);
        assertEquals("用户信息已经保存在本地，文件名：ml_" + name, ShadowToast.getTextOfLatestToast());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        skipRealName(login);
        assertLoggedIn(null, name);
    }

    @Test
    public void autoLoginOffersTheSavedAccounts() throws Exception {
        saveAccount(platformAccount(""));
        saveAccount(platformAccount(""));
        click(main, R.id.btn_login);
        Activity auto = next(main, AutoLoginFragment.class);

        click(auto, "img_btn_u");
        ListPopupWindow popup = ShadowListPopupWindow.getLatestListPopupWindow();
        // Both saved accounts are offered. Item 1 is picked so the test can check that the name
        // field follows the choice.
        assertEquals(2, popup.getListView().getAdapter().getCount());
        User chosen = (User) popup.getListView().getAdapter().getItem(1);
        popup.performItemClick(1);
        assertEquals(chosen.getUsername(), text(auto, "tv_username"));
        click(auto, "btn_login");

        skipRealName(auto);
        assertLoggedIn(chosen.getUid(), chosen.getUsername());
    }

    @Test
    public void autoLoginChosenOnTheLoginScreenLogsInByItself() throws Exception {
        JSONObject account = platformAccount("");
        saveAccount(account);
        click(main, R.id.btn_login);
        Activity auto = next(main, AutoLoginFragment.class);
        click(auto, "tv_btn_login");
        Activity login = next(auto, LoginFragment.class);
        // the saved account fills the fields (its password as saved: hashed)
        assertEquals(account.optString("username"), text(login, "et_username"));
        assertEquals(Utils.getMD5Str("secret1"), text(login, "et_pwd"));
        ((CheckBox) find(login, "cb_chack")).setChecked(true);
        accept(login);
        click(login, "btn_login");
        skipRealName(login);
        assertLoggedIn(account.optString("uid"), account.optString("username"));
        // The login screen finished itself. closed drives it through to destroy, as the system
        // would, before the second round.
        closed(login);
        // Clearing the log makes assertLoggedIn wait for a new result, because the first login's
        // line would satisfy it at once.
        main.tv.setText("");

        click(main, R.id.btn_login);
        Activity again = next(main, AutoLoginFragment.class);
        // put in the background before the auto login starts, it sends nothing until it is back
        screens.get(again).pause();
        // Three seconds pass while the screen is paused, and it must still be open. The login
        // below arrives only after resume.
        Waits.run(3000);
        assertFalse(again.isFinishing());
        screens.get(again).resume();
        assertLoggedIn(account.optString("uid"), account.optString("username"));
    }

    @Test
    public void unknownTokenAtAutoLoginGoesToTheLoginScreen() throws Exception {
        // A saved account whose token the server doesn't know, with a unique name and uid and any
        // hashed password.
        UserRepository.getInstance().cacheUser(new User(unique("gone"), unique("9"), "no-such-token", Utils.getMD5Str("x")));
        click(main, R.id.btn_login);
        Activity auto = next(main, AutoLoginFragment.class);

        click(auto, "btn_login");

        next(auto, LoginFragment.class);
        assertEquals("token invalid or expired", ShadowToast.getTextOfLatestToast());
        // The auto-login screen has finished itself after handing over to the login screen.
        assertTrue(auto.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetBySms() throws Exception {
        String phone = phone("135");
        JSONObject account = platformAccount(phone);
        Activity login = openLogin();
        click(login, "tv_btn_forget_pwd");
        Activity reset = next(login, ForgetPwdFragment.class);
        type(reset, "et_username", phone);
        click(reset, "tv_btn_get");
        Waits.until(() -> "获取验证码成功...".equals(ShadowToast.getTextOfLatestToast()));
        // The code is taken from the server's record of what it sent to this phone, which is the
        // phone the account was registered with.
        type(reset, "et_phonecode", server.smsCode(phone, 3));
        type(reset, "et_pwd", "newpass2");
        click(reset, "btn_commit");
        Waits.until(reset::isFinishing);
        assertEquals("修改成功...", ShadowToast.getTextOfLatestToast());

        // The login screen stayed open under the reset screen, so the new password is tried there.
        accept(login);
        type(login, "et_username", account.optString("username"));
        type(login, "et_pwd", "newpass2");
        click(login, "btn_login");
        skipRealName(login);
        assertLoggedIn(account.optString("uid"), account.optString("username"));
    }

    @Test
    public void realNameScreenAfterLoginBindsTheIdCard() throws Exception {
        JSONObject account = platformAccount("");
        Activity login = loginWithPassword(account);
        Activity realName = next(login, BindIdentifyFragment.class);
        type(realName, "et_username", "张三");
        type(realName, "et_identify", "11010119900101123X");
        // Filling in and committing the form, rather than closing it, logs the player in and binds
        // the id card on the server.
        click(realName, "btn_commit");
        assertLoggedIn(account.optString("uid"), account.optString("username"));
        assertEquals("修改成功...", ShadowToast.getTextOfLatestToast());

        // bound now: the next login on the saved account goes straight into the game
        main.tv.setText("");
        click(main, R.id.btn_login);
        Activity auto = next(main, AutoLoginFragment.class);
        click(auto, "btn_login");
        assertLoggedIn(account.optString("uid"), account.optString("username"));
        // Nothing is started after the auto login, so the real-name prompt no longer appears for
        // this account.
        assertNull(started(auto));
    }

    @Test
    public void forcedAndDismissableRealNameForms() throws Exception {
        try {
            // With setIdCard 1 the prompt is forced: closing it asks whether to quit instead of
            // finishing the screen.
            server.setIdCard(1);
            JSONObject account = platformAccount("");
            Activity forced = next(loginWithPassword(account), BindIdentifyFragment.class);
            click(forced, "img_btn_close");
            AlertDialog quit = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("根据相关规定，未进行实名制将无法获取游戏服务，确定退出么？",
                    shadowOf(quit).getMessage().toString());
            // never the positive button: it ends the process
            quit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
            assertFalse(forced.isFinishing());
            assertFalse(log(main).contains("登陆结果"));
            type(forced, "et_username", "张三");
            type(forced, "et_identify", "11010119900101123X");
            click(forced, "btn_commit");
            assertLoggedIn(account.optString("uid"), account.optString("username"));

            server.setIdCard(2);
            // The first account is now saved on the device. Emptying the repository makes the
            // login button open the password screen again.
            UserRepository.getInstance().deleteAll();
            JSONObject other = platformAccount("");
            Activity dismissable = next(loginWithPassword(other), BindIdentifyFragment.class);
            click(dismissable, "img_btn_close");
            assertTrue(dismissable.isFinishing());
            // only closed: no quit question and, unlike the daily prompt, no login (that comes 800 ms after)
            Waits.run(1000);
            // assertSame shows that no dialog has appeared since the forced screen's quit
            // question.
            assertSame(quit, ShadowAlertDialog.getLatestAlertDialog());
            assertFalse(log(main).contains("userName:" + other.optString("username")));
        } finally {
            // The server is shared, so its default is restored even when an assertion fails.
            server.setIdCard(0);
        }
    }

    @Test
    public void channelAccountIsBoundToAnOwnAccount() throws Exception {
        Map<String, String> channelUser = new HashMap<>();
        channelUser.put("openId", unique("open"));
        channelUser.put("accessToken", "channel-token");
        channelUser.put("platform", "solsavio");
        ListenerHolder.getInstance().loginForChannel(channelUser, "solsavio");
        Waits.until(() -> log(main).contains("登陆结果"));
        String channelLog = log(main);
        // 7 and 9 are the lengths of "userId:" and "userName:". lastIndexOf takes the newest
        // result, and split cuts the value at the line end.
        String channelUid = channelLog.substring(channelLog.lastIndexOf("userId:") + 7).split("\n")[0];
        String channelName = channelLog.substring(channelLog.lastIndexOf("userName:") + 9).split("\n")[0];
        main.tv.setText("");

        click(main, R.id.btn_login);
        Waits.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // After a channel login, the login button shows a dialog, and its positive button opens
        // the bind screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Activity bind = next(main, BindUserFragment.class);
        String name = unique("own");
        type(bind, "et_username", name);
        type(bind, "et_pwd", "secret1");
        type(bind, "et_pwd_2", "secret1");
        click(bind, "btn_commit");

        skipRealName(bind);
        // the game keeps seeing the channel account; the own account stands behind it
        assertLoggedIn(channelUid, channelName);
        // The device cache holds the own account, which keeps the channel uid as its old uid.
        assertEquals(name, UserRepository.getInstance().getCacheUser().getUsername());
        assertEquals(channelUid, UserRepository.getInstance().getCacheUser().getOldUid());
    }

    @Test
    public void responseWithAWrongSignIsRefused() throws Exception {
        Activity login = openLogin();
        accept(login);
        type(login, "et_username", "anyone");
        type(login, "et_pwd", "secret1");
        String appKey = Common.appKey;
        // Common.appKey is static and shared by every test, so it is swapped only around the click
        // and restored in finally.
        Common.appKey = "NOT_THE_APP_KEY";
        try {
            click(login, "btn_login");
            // the platform refuses the request and signs its answer with the real key: the
            // answer's sign does not match the key the SDK checks with
            Waits.until(() -> "校验失败...".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Common.appKey = appKey;
        }
        // A failed check opens no screen.
        assertNull(started(login));
    }

    // ------------------------------------------------------------------ what a user does

    private Activity openLogin() {
        click(main, R.id.btn_login);
        // With no saved account, the login button opens the password login screen directly.
        return next(main, LoginFragment.class);
    }

    private Activity loginWithPassword(JSONObject account) {
        Activity login = openLogin();
        accept(login);
        type(login, "et_username", account.optString("username"));
        type(login, "et_pwd", "secret1");
        click(login, "btn_login");
        // Returns right after the click; the caller handles whatever screen follows.
        return login;
    }

    /** The phone-register screen with the agreement ticked and a code sent to the phone. */
    private Activity openPhoneRegister(String phone) {
        Activity login = openLogin();
        click(login, "tv_btn_reg_phone");
        Activity register = next(login, RegisterPhoneFragment.class);
        type(register, "et_phone", phone);
        accept(register);
        click(register, "tv_btn_get");
        Waits.until(() -> "已取得验证码".equals(ShadowToast.getTextOfLatestToast()));
        return register;
    }

    /** The real-name prompt that follows a login (no id card bound, once a day); closing it lets the login through. */
    private void skipRealName(Activity from) {
        click(next(from, BindIdentifyFragment.class), "img_btn_close");
    }

    /** Event 3 in the log view: uid (when known), name and a token. */
    private void assertLoggedIn(String uid, String name) {
        Waits.until(() -> log(main).contains("userName:" + name + "\n"));
        String log = log(main);
        String result = log.substring(log.lastIndexOf("登陆结果"));
        // For uid 123 and name n5, this accepts the result heading, then "userId:123",
        // "userName:n5" and "token:" followed by 32 lowercase hex digits, each on its own line,
        // plus any trailing newlines. Starting at the last heading ignores earlier logins in the
        // log.
        assertTrue(result, result.matches("(?s)登陆结果\nuserId:" + (uid == null ? "\\d+" : uid)
                + "\nuserName:" + name + "\ntoken:[0-9a-f]{32}\n*"));
    }

    /** The next SDK screen that from opened, shown as the user sees it; it must show the given fragment. */
    private Activity next(Activity from, Class<?> screen) {
        ActivityController<MLGameActivity> controller = DemoPlayer.show(from);
        // Keeping the controller lets closed and the pause test drive this screen's lifecycle
        // later.
        screens.put(controller.get(), controller);
        List<?> shown = controller.get().getSupportFragmentManager().getFragments();
        assertTrue(screen.getSimpleName() + " not shown: " + shown, shown.size() == 1 && screen.isInstance(shown.get(0)));
        return controller.get();
    }

    /** The system takes a closed screen off: paused, stopped, destroyed. */
    private void closed(Activity screen) {
        assertTrue(screen.isFinishing());
        // Robolectric does not move a finishing activity through its lifecycle by itself, so the
        // test does it here.
        screens.get(screen).pause().stop().destroy();
    }

    // ------------------------------------------------------------------ accounts made earlier

    /** An account registered at the platform before this run (password "secret1"); the platform's answer. */
    private static JSONObject platformAccount(String mobile) {
        Map<String, Object> params = RequestParamsUtils.buildSign(RequestParamsUtils.getRegParams(Common.appId,
                unique("u"), Utils.getMD5Str("secret1"), mobile, "device", "", ""), Common.appKey);
        // A one-element array lets the anonymous callback hand the answer out to the waiting code.
        JSONObject[] answer = new JSONObject[1];
        HttpClient.getInstance().post(URL.REG, params, null).enqueue(new MyCallBack(Common.appKey) {
            @Override
            public void response(JSONObject json) {
                answer[0] = json;
            }

            @Override
            public void fail(Exception e) {
                // A failed request fails the test from inside the callback.
                throw new AssertionError(e);
            }
        });
        Waits.until(() -> answer[0] != null);
        // The answer must report success; the assertion message shows the whole answer when it
        // does not.
        assertTrue(answer[0].toString(), answer[0].optBoolean("success"));
        return answer[0];
    }

    /** The account as a login on this device saved it. */
    private static void saveAccount(JSONObject account) {
        // Saved with the MD5 of "secret1", matching the password platformAccount registered, so
        // the login button then opens the saved-account screen.
        UserRepository.getInstance().cacheUser(new User(account.optString("username"), account.optString("uid"),
                account.optString("access_token"), Utils.getMD5Str("secret1")));
    }
}
