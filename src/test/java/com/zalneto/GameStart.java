/*
 * Records each stage of a launch by walking every visible view from the decor view down, printing
 * one indented line per view. It then draws the game's decor view into a bitmap and saves it as a
 * PNG. The splash is printed twice, two virtual seconds apart, and the looper gets two more
 * seconds before the game intent is taken.
 */
package com.zalneto;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ellarel.sdk.Waits;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The game's start command (README): launches SkinCheckActivity as the launcher does, runs the main
 * looper through the logo and the second picture into AppActivity until the SDK is initialised,
 * prints what each screen shows and writes target/game-start.png. Its name keeps it out of the
 * test runs; run it with -Dtest=GameStart.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameStart {

    @Test
    public void start() throws Exception {
        SkinCheckActivity splash = Robolectric.buildActivity(SkinCheckActivity.class).setup().get();
        print(splash);
        // Past the first stage, so the second print shows the second picture instead of the logo.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        print(splash);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        // Taken after four virtual seconds in all, which covers both splash stages.
        Intent next = shadowOf(splash).getNextStartedActivity();
        AppActivity game = Robolectric.buildActivity(AppActivity.class, next).setup().get();
        Waits.until(() -> JavaBridge.sdk_init_success);
        System.out.println("SDK initialised through the channel: " + JavaBridge.sdk_init_success);
        print(game);

        View decor = game.getWindow().getDecorView();
        // Sized from the decor view's laid-out size; the native graphics mode makes draw produce
        // real pixels.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/game-start.png");
        // Creates the target directory first so the stream can open even when the directory does
        // not exist yet.
        png.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality value of 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static void print(Activity activity) {
        System.out.println("Showing " + activity.getClass().getName() + ":");
        print(activity.getWindow().getDecorView(), "  ");
    }

    /** One line per visible view: its class, id name, and its text or description. */
    private static void print(View view, String indent) {
        // Returning here for invisible or gone views also skips their whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // Views without an id have NO_ID, which is -1, and are printed without a name.
        if (view.getId() > 0) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        // TextView subclasses such as buttons and edit fields print their text; the content
        // description is used only for other views.
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        } else if (view.getContentDescription() != null) {
            line.append(" (").append(view.getContentDescription()).append(')');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // Each level of nesting adds two spaces of indent.
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
