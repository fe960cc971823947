/*
 * Opens the demo once under Robolectric with real rendering and lets the splash run. It then
 * prints the visible texts on the screen and saves the screen as a PNG beside the build
 * directory's test classes. The text dump and the screenshot are both taken from the decor view
 * after the looper has idled, so they show the same settled screen.
 */
package com.ellarel.demo;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.time.Duration;

/**
 * The demo's start command (README "Start commands"), not one of the tests: its name is outside
 * surefire's test patterns, so only {@code -Dtest=DemoStart} runs it. The served application has
 * started the server stand-in and pointed the settings at it; this starts MainActivity, runs the
 * main looper through the splash, prints what the screen shows and writes target/demo-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DemoStart {

    @Test
    public void start() throws IOException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Robolectric's main looper runs only when told to. This advances its clock by 3 seconds
        // and runs every task that falls due in that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        View decor = main.getWindow().getDecorView();
        System.out.println("== the demo's screen ==");
        print(decor);

        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        // With NATIVE graphics mode, draw paints real pixels into the bitmap.
        decor.draw(new Canvas(bitmap));
        // the build directory (target/, or the one given with -Dbuild.dir) holds test-classes
        File classes = new File(ClassLoader.getSystemResource("com/ellarel/demo/DemoStart.class").getPath());
        // Climbs from this class file's own path up to the test-classes directory, whose parent is
        // the build directory.
        while (!classes.getName().equals("test-classes")) {
            classes = classes.getParentFile();
        }
        File png = new File(classes.getParentFile(), "demo-start.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png);
    }

    /** Prints the text (or hint) of each visible TextView and Button under the view. */
    private static void print(View view) {
        // An invisible or gone view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().toString().trim();
            // An empty EditText prints its hint in parentheses instead. Line breaks print as " | "
            // so each view stays on one output line.
            if (shown.isEmpty() && view instanceof EditText && text.getHint() != null) {
                shown = "(" + text.getHint() + ")";
            }
            if (!shown.isEmpty()) {
                System.out.println(view.getClass().getSimpleName() + ": " + shown.replace("\n", " | "));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
