/*
 * Robolectric test helpers that drive the demo the way a player would. launch empties the saved
 * accounts, resets the float manager, starts MainActivity and runs init. logIn walks the login and
 * register screens. show and started pick each SDK activity out of Robolectric's record of started
 * intents and build it with that intent. Views on SDK screens are found by resource name, and
 * unique and phone draw from one counter, so every account made in a run differs.
 */
package com.ellarel.demo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ellarel.sdk.MLGameActivity;
import com.ellarel.sdk.Waits;
import com.ellarel.sdk.data.source.PlatformUserRespository;
import com.ellarel.sdk.data.source.UserRepository;
import com.ellarel.sdk.demo.R;
import com.ellarel.sdk.inner.module.point.FloatManger;
import com.ellarel.sdk.utils.MRecsource;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.atomic.AtomicInteger;

/** What a player does in the demo: start it, press its buttons, follow the SDK's screens. */
public final class DemoPlayer {
    /**
     * Seeded from the clock's last five digits times 100, so each run starts somewhere else:
     * millis ending in 12345 start the counter at 1234500, making "p1234501" the first name. Names
     * left at the platform by an earlier run are therefore unlikely to repeat.
     */
    private static final AtomicInteger SEQ = new AtomicInteger((int) (System.currentTimeMillis() % 100000) * 100);

    private DemoPlayer() {
    }

    /** Starts the demo and presses init until the log shows the result. */
    public static MainActivity start() {
        return launch().get();
    }

    /**
     * Starts the demo as a new install (no saved accounts) in a new process, and presses init until
     * the log shows the result; returns the demo's controller.
     */
    public static ActivityController<MainActivity> launch() {
        // Both repositories are emptied so the login button opens the password login screen, not
        // the saved-account one.
        UserRepository.getInstance().deleteAll();
        PlatformUserRespository.getInstance().deleteAll();
        // the float ball's manager would otherwise keep the window of an earlier test's activity,
        // which the sandbox has torn down
        ReflectionHelpers.setStaticField(FloatManger.class, "instance", null);
        // setup creates, starts and resumes the activity and makes it visible before init is
        // pressed.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get(), R.id.btn_init);
        Waits.until(() -> log(controller.get()).contains("初始化"));
        return controller;
    }

    /** Presses login and registers a new account on the SDK's screens; returns its name. */
    public static String logIn(MainActivity main) {
        return logIn(main, unique("p"));
    }

    /**
     * Presses login and registers the named account on the SDK's register screen, closing the daily
     * real-name prompt as a user may; returns the name.
     */
    public static String logIn(MainActivity main, String name) {
        click(main, R.id.btn_login);
        Activity login = next(main);
        click(login, "tv_btn_reg");
        Activity register = next(login);
        type(register, "et_userorphone", name);
        type(register, "et_pwd", "secret1");
        accept(register);
        click(register, "btn_reg");
        // once a day the real-name screen comes first; closing it lets the player in
        String loggedIn = "userName:" + name + "\n";
        // Waits until either the log names the player or some screen was started from the register
        // screen. started skips permission requests, so only the real-name screen counts.
        Waits.until(() -> log(main).contains(loggedIn) || started(register) != null);
        if (!log(main).contains(loggedIn)) {
            click(next(register), "img_btn_close");
        }
        Waits.until(() -> log(main).contains(loggedIn));
        return name;
    }

    /** The next SDK screen the activity started, created and shown. */
    public static MLGameActivity next(Activity from) {
        return show(from).get();
    }

    /** The next SDK screen the activity started, created and shown; its controller. */
    public static ActivityController<MLGameActivity> show(Activity from) {
        Waits.until(() -> started(from) != null);
        // getNextStartedActivity removes the intent from the record, so each call moves on to the
        // next screen. started only peeks.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(MLGameActivity.class.getName(), intent.getComponent().getClassName());
        // Building with the started intent gives the new activity the same extras it would get on
        // a device.
        return Robolectric.buildActivity(MLGameActivity.class, intent).setup();
    }

    /** The next activity started, passing over permission requests; null when there is none yet. */
    public static Intent started(Activity from) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        // Permission requests are taken out of the record as they are passed over, so a later show
        // finds the SDK screen behind them.
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            shadowOf(from).getNextStartedActivity();
            intent = shadowOf(from).peekNextStartedActivity();
        }
        return intent;
    }

    /** The demo's log view: the results the SDK reported. */
    public static String log(MainActivity main) {
        return main.tv.getText().toString();
    }

    /** The view of the screen with the given resource name. */
    public static View find(Activity screen, String name) {
        // The id is looked up by name at run time through MRecsource. assertNotNull fails the test
        // and names the view that is missing.
        View view = screen.findViewById(MRecsource.getId(screen, name));
        assertNotNull(name, view);
        return view;
    }

    /** The text of the named view. */
    public static String text(Activity screen, String name) {
        return ((TextView) find(screen, name)).getText().toString();
    }

    public static void click(Activity screen, String name) {
        assertTrue(name, find(screen, name).performClick());
    }

    public static void click(Activity screen, int id) {
        // Unlike the named form, this passes silently when the demo button ignores the click.
        screen.findViewById(id).performClick();
    }

    public static void type(Activity screen, String name, String text) {
        ((TextView) find(screen, name)).setText(text);
    }

    /** Ticks the box accepting the agreement and privacy policy. */
    public static void accept(Activity screen) {
        ((CheckBox) find(screen, "cb_acceptAgreement")).setChecked(true);
    }

    /** A name not used before in this run: the prefix and a number. */
    public static String unique(String prefix) {
        return prefix + SEQ.incrementAndGet();
    }

    /** A new 11-digit phone number. */
    public static String phone(String prefix) {
        // The counter stays within eight digits for a long while, so prefix "135" with counter
        // 1234501 gives "13501234501".
        return String.format("%s%08d", prefix, SEQ.incrementAndGet());
    }
}
