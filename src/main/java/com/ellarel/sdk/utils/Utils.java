/*
 * Stateless helpers used across the SDK: an MD5 hash, a device id built from build fields,
 * dp-to-pixel conversion, app restart and APK install through intents, a timed overlay on the
 * decor view, screenshots saved to the gallery, and checks of phone numbers, QQ numbers and URLs.
 * No method shares state with another. The view methods change the view tree from the caller's
 * thread, so they must be called on the main thread.
 */
package com.ellarel.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ellarel.sdk.collect.util.CommonUtil;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class Utils {

    /**
     * 32-char lowercase hex MD5 of the UTF-8 bytes.
     */
    public static String getMD5Str(String str) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(str.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(32);
            for (byte b : digest) {
                // Masking to 0..255 and padding to two digits keeps every byte at two characters,
                // so byte -1 gives "ff" and byte 5 gives "05". The result is therefore always 32
                // characters.
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5. The checked exception is wrapped as an
            // unchecked one so callers need no try block.
            throw new IllegalStateException(e);
        }
    }

    /**
     * The asset's text, or "" when it can't be read.
     */
    public static String getFromAssets(Context context, String fileName) {
        String text = CommonUtil.getFromAssets(context, fileName);
        return text == null ? "" : text;
    }

    /**
     * Starts the own package's launcher afresh, then ends this process when asked.
     */
    public static void relaunchApp(Activity activity, boolean killProcess) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
        if (intent != null) {
            // CLEAR_TASK together with NEW_TASK drops the task's current activities, so the
            // launcher activity starts as the only one. Without a launcher intent nothing starts,
            // but the process is still killed when asked.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            activity.startActivity(intent);
        }
        if (killProcess) {
            Process.killProcess(Process.myPid());
        }
    }

    public static PackageInfo getApplicationInfo(Context context) {
        try {
            // Flags 0 request only the basic package fields. The not-found branch returns null, so
            // callers must check the result.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Lays the named layout over the decor view for ms milliseconds, then removes it and runs done.
     * A missing layout runs done at once.
     */
    public static void addViewToDocorView(Activity activity, String layoutName, int ms, final Runnable done) {
        int layoutId = MRecsource.getLayoutId(activity, layoutName);
        if (layoutId == 0) {
            done.run();
            return;
        }
        final ViewGroup decorView = (ViewGroup) activity.getWindow().getDecorView();
        // Inflating against the decor view with attachToRoot false resolves the root's layout
        // params without attaching the view. addView then attaches it once, at full-screen size.
        final View view = LayoutInflater.from(activity).inflate(layoutId, decorView, false);
        decorView.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Removing the view and running done both happen on the main thread, ms milliseconds
        // later. Only the missing-layout branch above runs done at once, on the caller's thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                decorView.removeView(view);
                done.run();
            }
        }, ms);
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 15 dp at
        // density 1.5 is 22.5, plus 0.5 gives 23.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * The same id on every call on one device: built from android.os.Build fields.
     */
    public static String getUniquePsuedoID() {
        String devIdShort = "35" + Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE
                + Build.MANUFACTURER + Build.MODEL + Build.PRODUCT;
        // Each int hash is widened to a long to fill one half of the UUID, so the id depends only
        // on the build fields and the fingerprint. String.valueOf keeps a null fingerprint from
        // throwing.
        return new UUID(devIdShort.hashCode(), String.valueOf(Build.FINGERPRINT).hashCode()).toString();
    }

    /**
     * The view as drawn now; null when it has no size yet.
     */
    public static Bitmap getScreenShot(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Puts the picture in the device's image gallery under name; true when it was stored.
     */
    public static boolean saveBmp2Gallery(Context context, Bitmap bitmap, String name) {
        if (bitmap == null) {
            return false;
        }
        // insertImage uses name as both the title and the description. It returns the new entry's
        // URI as text, or null when the insert failed.
        String url = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, name, name);
        return url != null;
    }

    /**
     * The phone when it is 11 digits starting with 1, else "".
     */
    public static String checkPhone(String phone) {
        // matches requires the whole string to fit the pattern: "13512345678" passes, while
        // "+8613512345678" or a number containing spaces does not.
        if (phone != null && phone.matches("1\\d{10}")) {
            return phone;
        }
        return "";
    }

    /**
     * The digits of a 5-11 digit QQ number, else null.
     */
    public static String checkQQ(String qq) {
        if (qq == null) {
            return null;
        }
        String trimmed = qq.trim();
        // Surrounding spaces are dropped first, and the first digit must not be zero, so " 12345 "
        // gives "12345" and "01234" gives null.
        return trimmed.matches("[1-9]\\d{4,10}") ? trimmed : null;
    }

    /**
     * True for a well-formed http or https URL.
     */
    public static boolean checkURL(String url) {
        if (url == null) {
            return false;
        }
        try {
            URL u = new URL(url);
            String protocol = u.getProtocol();
            return ("http".equals(protocol) || "https".equals(protocol)) && !u.getHost().isEmpty();
        } catch (MalformedURLException e) {
            return false;
        }
    }

    public static void installApk(Context context, String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        Uri uri = Uri.fromFile(new File(path));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // from API 24 the installer may only read the file through the app's provider
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", new File(path));
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK lets a context that is not an activity start the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
