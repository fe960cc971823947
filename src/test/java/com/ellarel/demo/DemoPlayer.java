package com.ellarel.demo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.ellarel.sdk.MLGameActivity;
import com.ellarel.sdk.Waits;
import com.ellarel.sdk.demo.R;
import com.ellarel.sdk.inner.module.point.FloatManger;
import com.ellarel.sdk.utils.MRecsource;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;

/** What a player does in the demo: start it, press its buttons, follow the SDK's screens. */
final class DemoPlayer {
    private DemoPlayer() {
    }

    /** Starts the demo and presses init until the log shows the result. */
    static MainActivity start() {
        newProcessFloatBall();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.btn_init);
        Waits.until(() -> log(main).contains("初始化"));
        return main;
    }

    /**
     * The float ball's manager is a process singleton holding the window manager of the activity
     * it was shown on; the sandbox starts each test with a new window manager, as a new process
     * would, so the manager is started anew too.
     */
    private static void newProcessFloatBall() {
        try {
            Field instance = FloatManger.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Presses login and registers a new account on the SDK's screens; returns its name. */
    static String logIn(MainActivity main) {
        String name = "p" + System.nanoTime() % 1000000000L;
        click(main, R.id.btn_login);
        Activity screen = next(main);
        if (find(screen, "tv_btn_login") != null) {
            // the saved-account screen: switch to account login
            click(screen, "tv_btn_login");
            screen = next(screen);
        }
        click(screen, "tv_btn_reg");
        Activity register = next(screen);
        ((TextView) find(register, "et_userorphone")).setText(name);
        ((TextView) find(register, "et_pwd")).setText("secret1");
        ((CheckBox) find(register, "cb_acceptAgreement")).setChecked(true);
        click(register, "btn_reg");
        // once a day the real-name screen comes first; closing it lets the player in
        Waits.until(() -> log(main).contains(name) || started(register) != null);
        if (!log(main).contains(name)) {
            Activity identify = next(register);
            click(identify, "img_btn_close");
        }
        Waits.until(() -> log(main).contains("userName:" + name));
        return name;
    }

    /** The next screen the activity started, created and shown. */
    static Activity next(Activity from) {
        Waits.until(() -> started(from) != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        return Robolectric.buildActivity(MLGameActivity.class, intent).setup().get();
    }

    /** The next activity started, passing over permission requests; null when there is none yet. */
    static Intent started(Activity from) {
        Intent intent = shadowOf(from).peekNextStartedActivity();
        while (intent != null && "android.content.pm.action.REQUEST_PERMISSIONS".equals(intent.getAction())) {
            shadowOf(from).getNextStartedActivity();
            intent = shadowOf(from).peekNextStartedActivity();
        }
        return intent;
    }

    static String log(MainActivity main) {
        return main.tv.getText().toString();
    }

    static android.view.View find(Activity screen, String name) {
        return screen.findViewById(MRecsource.getId(screen, name));
    }

    static void click(Activity screen, String name) {
        find(screen, name).performClick();
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }
}
