/*
 * Exercises the game's native side the way its script does, by calling JavaBridge's jsCall methods
 * under Robolectric against a stub platform server. Each test starts the game through startGame,
 * which idles the splash past its two timed stages and waits for SDK init; logIn then waits for a
 * login result. Results are read from four places: scripts the bridge evaluated, ShadowLog lines,
 * events the stub server recorded, and SDK event codes captured by wrapping the game's listener.
 * Process exits are caught by a temporary security manager so a test can read the exit status.
 */
package com.zalneto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.ellarel.sdk.MLEventSdkListener;
import com.ellarel.sdk.Waits;
import com.ellarel.sdk.fuse.MLFuseGameSDK;
import com.ellarel.stubs.server.PlatformServer;
import com.quarivia.jxwz.AppRegister;
import com.quarivia.jxwz.wxapi.WXEntryActivity;
import com.quarivia.jxwz.wxapi.WXPayEntryActivity;
import com.solsavio.sdk.GrAPI;
import com.solsavio.sdk.activity.GrOnlineServiceActivity;
import com.solsavio.sdk.bean.GrBaseInfo;
import com.solsavio.sdk.dialog.GrHomeDialog;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.cocos2dx.lib.Cocos2dxVideoHelper;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.IOException;
import java.lang.reflect.Field;
import java.security.Permission;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The game's jobs, driven as its script drives them: through JavaBridge's jsCall* methods. */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {

    @Test
    public void startShowsLogoThenPictureThenTheGameWhichInitsTheSdk() {
        // Cleared first because the flag is static and an earlier test may have left it true.
        JavaBridge.sdk_init_success = false;
        SkinCheckActivity splash = Robolectric.buildActivity(SkinCheckActivity.class).setup().get();
        assertEquals(View.VISIBLE, find(splash, "welcome_logo").getVisibility());
        assertEquals(View.GONE, find(splash, "welcome_zg").getVisibility());

        // Two seconds of virtual time move the splash from the logo to the second picture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(View.GONE, find(splash, "welcome_logo").getVisibility());
        assertEquals(View.VISIBLE, find(splash, "welcome_zg").getVisibility());
        // Login is refused with 1 while the SDK is not yet initialised; after init the same call
        // returns 0.
        assertEquals(1, JavaBridge.jsCallShowLogin());

        // Another two seconds end the splash and queue the game activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(AppActivity.class.getName(), next.getComponent().getClassName());
        AppActivity game = Robolectric.buildActivity(AppActivity.class, next).setup().get();
        assertEquals(game, AppActivity.instance);
        // Init is awaited by polling the flag, since activity setup alone does not guarantee it
        // has finished.
        Waits.until(() -> JavaBridge.sdk_init_success);
        assertEquals(0, JavaBridge.jsCallShowLogin());
    }

    @Test
    public void backDuringTheSplashOpensNoGame() {
        ActivityController<SkinCheckActivity> controller = Robolectric.buildActivity(SkinCheckActivity.class).setup();
        controller.get().onBackPressed();
        // Back followed by destroy must drop the splash's timed start; five seconds of virtual
        // time cover both two-second stages.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void loginGoesThroughTheChannelToThePlatform() throws Exception {
        startGame();
        logIn();
        JSONObject result = new JSONObject(JavaBridge.jsCallGetLoginResult());
        String channelUser = GrBaseInfo.getInstance().getSessionObj().getUserID();
        // The platform user name is the channel's user ID with this prefix; for example, channel
        // user 42 becomes solsavio_42.
        assertEquals("solsavio_" + channelUser, result.getString("userName"));
        assertFalse(result.getString("userId").isEmpty());
        assertFalse(result.getString("token").isEmpty());
    }

    @Test
    public void unpaidOrderGoesBackToTheScriptAndPaidOneGivesEvent5() throws Exception {
        startGame();
        logIn();
        List<Integer> events = recordEvents();
        // This order is not marked paid, so the bridge hands it back to the script with a
        // one-second delayed fail callback, and the listener sees only event 6.
        JavaBridge.jsCallPay("g-order-1", "p60", "60元宝", 6f, "s1", "一服", "r1", "hero", 10, 0, "cp1");
        String failScript = "setTimeout(() => { window.platform.onPayFailCallBack('g-order-1'); }, 1000);";
        Waits.until(() -> Cocos2dxJavascriptJavaBridge.getEvaluated().contains(failScript));
        // The float 6f reaches the channel log as price=6, while tracking later records the same
        // amount as 6.0.
        assertTrue(lastLog("GrAPI", "grPay").contains("price=6,"));
        assertEquals(List.of(6), events);

        // Tracking events are counted first so that only those produced by the paid order are
        // searched.
        int before = server().events().size();
        // Called before the second order so that order completes; the test then expects event 5, a
        // pay tracking event and no script naming g-order-2.
        GrAPI.payNextOrder();
        JavaBridge.jsCallPay("g-order-2", "p60", "60元宝", 6f, "s1", "一服", "r1", "hero", 10, 0, "cp2");
        Waits.until(() -> events.contains(5));
        Map<String, String> tracked = trackedAfter(before, "pay");
        assertEquals("6.0", tracked.get("amount"));
        assertEquals("r1", tracked.get("role_id"));
        assertFalse(Cocos2dxJavascriptJavaBridge.getEvaluated().toString().contains("g-order-2"));
    }

    @Test
    public void logoutTellsTheScript() throws Exception {
        startGame();
        logIn();
        // Index of the next evaluated script, so the assert reads the first script produced by
        // logout.
        int before = Cocos2dxJavascriptJavaBridge.getEvaluated().size();
        JavaBridge.jsCallLogout();
        Waits.until(() -> Cocos2dxJavascriptJavaBridge.getEvaluated().size() > before);
        assertEquals("setTimeout(() => { window.platform.onLogout(); }, 1000);",
                Cocos2dxJavascriptJavaBridge.getEvaluated().get(before));
        // Logout clears both the bridge's login result and the channel session.
        assertNull(JavaBridge.jsCallGetLoginResult());
        assertNull(GrBaseInfo.getInstance().getSessionObj());
    }

    @Test
    public void roleDataGoesToTheChannelAndToTracking() throws Exception {
        startGame();
        logIn();
        // Tracking events are counted first so the level search below only looks at events from
        // these role calls.
        int tracked = server().events().size();
        // The three role calls send data types 2, 3 and 4 in that order, and only the level-up
        // carries level 2.
        JavaBridge.jsCallRoleCreate(7001, "hero", 1, "s1", "一服", "1700000000123");
        JavaBridge.jsCallroleLogin(7001, "hero", 1, "s1", "一服", "1700000000123");
        JavaBridge.jsCallLevelUp(7001, "hero", 2, "s1", "一服", "1700000000123");

        List<String> channel = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GrAPI")) {
            if (item.msg.startsWith("grSubmitExtendData")) {
                channel.add(item.msg);
            }
        }
        // Only the last three matching log lines are checked, because earlier lines with the same
        // prefix may exist.
        List<String> tail = channel.subList(channel.size() - 3, channel.size());
        for (int i = 0; i < 3; i++) {
            // The create time 1700000000123, given in milliseconds, appears in the channel log as
            // 1700000000 seconds.
            assertTrue(tail.get(i), tail.get(i).contains("dataType=" + (i + 2) + ", serverID=s1, serverName=一服, roleID=7001, roleName=hero, roleLevel=" + (i < 2 ? 1 : 2) + ", roleCreateTime=1700000000,"));
        }
        List<String> levels = new ArrayList<>();
        // The list is rebuilt on every poll so a retry never counts an event twice; three
        // update_level events are expected, two at level 1 and one at level 2.
        Waits.until(() -> {
            levels.clear();
            for (Map<String, String> event : server().events().subList(tracked, server().events().size())) {
                if ("update_level".equals(event.get("do")) && "7001".equals(event.get("role_id"))) {
                    levels.add(event.get("level") + "@" + event.get("create_time"));
                }
            }
            return levels.size() == 3;
        });
        // the create time reaches tracking in seconds
        assertTrue(levels.containsAll(List.of("1@1700000000", "2@1700000000")));
    }

    @Test
    public void customerServiceAndUserCentreOpenTheChannelsScreens() {
        AppActivity game = startGame();
        // Opening customer service starts the channel's service activity from the game activity.
        JavaBridge.jsCallAiHelp(0);
        Intent service = shadowOf(game).getNextStartedActivity();
        assertEquals(GrOnlineServiceActivity.class.getName(), service.getComponent().getClassName());

        JavaBridge.jsCallEnterUserCenter();
        Dialog centre = ShadowDialog.getLatestDialog();
        assertTrue(centre instanceof GrHomeDialog);
        assertTrue(centre.isShowing());
    }

    @Test
    public void appIdSkinVideoRestartAndLoggingCalls() {
        startGame();
        assertEquals("wx_game_app", JavaBridge.jsCallGetAppid());
        assertEquals(SkinCheckActivity.skin, JavaBridge.jsCallGetSkin());
        JavaBridge.jsCallSetVideoStayOnBottom(true);
        // Read back as a static on the video helper after each call.
        assertTrue(Cocos2dxVideoHelper.stayOnBottom);
        JavaBridge.jsCallSetVideoStayOnBottom(false);
        assertFalse(Cocos2dxVideoHelper.stayOnBottom);

        JavaBridge.jsCallfinishGuide();
        JavaBridge.jsCallHotUpdateStart();
        JavaBridge.jsCallHotUpdateFinish();
        List<String> logged = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("JavaBridge")) {
            logged.add(item.msg);
        }
        assertTrue(logged.containsAll(List.of("jsCallfinishGuide", "jsCallHotUpdateStart", "jsCallHotUpdateFinish")));

        // Restart ends the process with status 0, which exitStatusOf captures so the test runner
        // keeps going.
        assertEquals(Integer.valueOf(0), exitStatusOf(JavaBridge::jsCallRestartGame));
    }

    @Test
    public void backAsksTheChannelToExitAndEndsTheProcess() throws Exception {
        AppActivity game = startGame();
        List<Integer> events = recordEvents();
        // A back key-down on the game asks the channel to exit; the listener sees event 8, and the
        // process would end with status 0.
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The wait runs inside exitStatusOf, so an exit made on this thread stops the wait instead
        // of the runner.
        assertEquals(Integer.valueOf(0), exitStatusOf(() -> Waits.until(() -> events.contains(8))));
        assertEquals(List.of(8), events);
    }

    @Test
    public void weChatEntriesAndRegisterAreDeclaredAndStart() throws Exception {
        Activity any = Robolectric.buildActivity(Activity.class).setup().get();
        PackageManager pm = any.getPackageManager();
        for (Class<? extends Activity> entry : List.of(WXEntryActivity.class, WXPayEntryActivity.class)) {
            // Each entry must be declared under the app package and exported, so other apps can
            // start it.
            ActivityInfo info = pm.getActivityInfo(new ComponentName("com.quarivia.jxwz", entry.getName()), 0);
            assertTrue(info.exported);
            Intent intent = new Intent().setComponent(new ComponentName("com.quarivia.jxwz", entry.getName()));
            // Each entry finishes during setup when started with a bare intent.
            assertTrue(Robolectric.buildActivity(entry, intent).setup().get().isFinishing());
        }

        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP").setPackage("com.quarivia.jxwz");
        List<ResolveInfo> receivers = pm.queryBroadcastReceivers(refresh, 0);
        // The refresh broadcast must resolve to AppRegister first.
        assertEquals(AppRegister.class.getName(), receivers.get(0).activityInfo.name);
    }

    /** Launches the game as its icon does and runs it until the SDK is initialised. */
    public static AppActivity startGame() {
        // Reset so the wait below sees this run's init and not a value left over from an earlier
        // test.
        JavaBridge.sdk_init_success = false;
        SkinCheckActivity splash = Robolectric.buildActivity(SkinCheckActivity.class).setup().get();
        // Four seconds pass both two-second splash stages, so the game intent has been started by
        // now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        AppActivity game = Robolectric.buildActivity(AppActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        Waits.until(() -> JavaBridge.sdk_init_success);
        return game;
    }

    public static void logIn() {
        // Fails at once if the SDK rejected login; the result arrives later, so it is polled until
        // it is non-null.
        assertEquals(0, JavaBridge.jsCallShowLogin());
        Waits.until(() -> JavaBridge.jsCallGetLoginResult() != null);
    }

    /** Records the SDK's event codes on their way to the game's listener. */
    private static List<Integer> recordEvents() throws Exception {
        // The installed listener is read reflectively so the wrapper can forward every code to it
        // and the game keeps its own handling.
        Field field = MLFuseGameSDK.class.getDeclaredField("listener");
        field.setAccessible(true);
        MLEventSdkListener game = (MLEventSdkListener) field.get(MLFuseGameSDK.getInstance());
        List<Integer> codes = new ArrayList<>();
        // Replaces the listener; each code is recorded before it is forwarded, so it is listed
        // even if the game's handling throws.
        MLFuseGameSDK.getInstance().setListener((code, extras) -> {
            codes.add(code);
            game.event(code, extras);
        });
        return codes;
    }

    /** Runs the action with System.exit stopped; gives the status the process would have ended with. */
    @SuppressWarnings("removal")
    private static Integer exitStatusOf(Runnable action) {
        // An array so that the anonymous security manager can write the status.
        Integer[] status = new Integer[1];
        // Every other permission check is allowed, so only exits are intercepted.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                // Throwing stops System.exit. The status is recorded whichever thread calls exit,
                // but the exception only reaches the catch below when the caller's own thread made
                // the call.
                throw new SecurityException("exit " + code);
            }
        });
        try {
            action.run();
        } catch (SecurityException e) {
            // the process would have ended here
        } finally {
            // Removed in finally so later tests run without it, even if the action fails in
            // another way.
            System.setSecurityManager(null);
        }
        // Null when the action never tried to exit.
        return status[0];
    }

    /** Waits for the first tracking event of that kind after the first {@code from} events. */
    private static Map<String, String> trackedAfter(int from, String what) {
        List<Map<String, String>> found = new ArrayList<>();
        // The first poll that sees any match returns true, so found holds only that poll's
        // matches, oldest first.
        Waits.until(() -> {
            for (Map<String, String> event : server().events().subList(from, server().events().size())) {
                if (what.equals(event.get("do"))) {
                    found.add(event);
                }
            }
            return !found.isEmpty();
        });
        return found.get(0);
    }

    private static PlatformServer server() {
        try {
            // The IOException is wrapped so this can be called inside the wait lambdas.
            return PlatformServer.shared();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String lastLog(String tag, String prefix) {
        // Later matches overwrite earlier ones; the result is null when no message under the tag
        // has the prefix.
        String last = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            if (item.msg.startsWith(prefix)) {
                last = item.msg;
            }
        }
        return last;
    }

    private static View find(Activity activity, String id) {
        // Resolves the id from its name in the activity's package, then finds the view.
        return activity.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }
}
