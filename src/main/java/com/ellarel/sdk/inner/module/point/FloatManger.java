/*
 * Keeps one floating ball view in the window manager across activities. init must be called first:
 * it stores the WindowManager and one shared LayoutParams, and until then showFloatingView and
 * hideFloatingView do nothing. Showing adds the ball held through a soft reference and builds a
 * new one when the held ball is unusable. Hiding detaches the ball's listener and removes it from
 * the window. Through floatListener the ball gets its layout updates applied and fresh display
 * metrics after configuration changes. A private dialog and settings intent lead the user to the
 * overlay-permission or app-details screen.
 */
package com.ellarel.sdk.inner.module.point;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.ellarel.sdk.inner.util.SPUtils;
import com.ellarel.sdk.widget.FloatBall;

import java.lang.ref.SoftReference;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 悬浮管理
 */
public class FloatManger {
    /**
     * Created lazily by getInstance with double-checked locking.
     */
    private static FloatManger instance;
    private boolean hasinit = false;
    private WindowManager mWindowManager;//浮窗
    private WindowManager.LayoutParams mWmParams;//浮窗布局参数
    private SoftReference<FloatBall> softReference;
    /**
     * Shared by every ball built here. hideFloatingView sets a removed ball's listener to null and
     * showing sets it again, so a hidden ball gets no layout callbacks.
     */
    private FloatBall.Listener floatListener = new FloatBall.Listener() {
        @Override
        public void updateViewLayout(View view, WindowManager.LayoutParams wmParams) {
            // Guards against callbacks that arrive before init has created the window manager.
            if (mWindowManager != null) {
                mWindowManager.updateViewLayout(view, wmParams);
            }
        }

        // Reads the current display metrics, e.g. after a rotation, so the ball works with the new
        // screen size.
        @Override
        public void onConfigurationChanged(Configuration newConfig, FloatBall floatball) {
            DisplayMetrics metrics = new DisplayMetrics();
            mWindowManager.getDefaultDisplay().getMetrics(metrics);
            floatball.updateDiaplayMetrics(metrics);
        }
    };

    private FloatManger() {
    }

    public static FloatManger getInstance() {
        if (instance == null) {
            synchronized (FloatManger.class) {
                if (instance == null) {
                    instance = new FloatManger();
                }
            }
        }
        return instance;
    }

    /**
     * Can be called again; each call replaces the window manager and the shared params, and balls
     * added afterward use the new params.
     */
    public void init(Context appContext) {
        hasinit = true;
        initWindowManagerAndLayoutParams(appContext);
    }


    /**
     * 初始化浮窗管理和浮窗布局
     */
    private void initWindowManagerAndLayoutParams(Context context) {
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mWmParams = new WindowManager.LayoutParams();
        mWmParams.type = WindowManager.LayoutParams.LAST_APPLICATION_WINDOW;
        mWmParams.format = PixelFormat.RGBA_8888;
        // Not focusable, so key input keeps going to the app's own windows underneath.
        mWmParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mWmParams.gravity = Gravity.LEFT | Gravity.TOP;
        Display display = mWindowManager.getDefaultDisplay();
        int screenheight = display.getHeight();
        mWmParams.x = 0;
        // Starts at the left edge halfway down the screen, e.g. a screen height of 1920 gives y =
        // 960.
        mWmParams.y = screenheight / 2;
        mWmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        mWmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
    }

    private void addFloatballToWindow(Context context) {
        //获取屏幕相关信息
        DisplayMetrics metrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(metrics);//屏幕相关信息在这个对象中
        // A new ball is built when none is held, when it was reclaimed, or when the held one still
        // has a parent, because one view cannot be added twice. A held ball still in the window is
        // taken off, so the reference always holds the one ball shown.
        if (softReference == null || softReference.get() == null || softReference.get().getParent() != null) {
            FloatBall floatBall = new FloatBall(context);
            floatBall.setListener(floatListener);//初始化监听
            floatBall.setWmParams(mWmParams);
            floatBall.setDiaplayMetrics(metrics);
            if (softReference == null) {
                softReference = new SoftReference<>(floatBall);
            }
            //浮窗已经被销毁,重建
            if (softReference.get() == null){
                softReference = new SoftReference<>(floatBall);
            }
            // Reached only when the held ball still has a parent. That ball is removed from the
            // window before the reference switches to the new one.
            if (softReference.get() != floatBall) {
                removeFloatballFromWindow(softReference.get());
                softReference = new SoftReference<>(floatBall);
            }
            mWindowManager.addView(floatBall, mWmParams);
        } else {
            // A held ball without a parent was hidden earlier. Its listener, cleared on hide, and
            // its params and metrics are restored before it is added again.
            softReference.get().setListener(floatListener);//初始化监听
            softReference.get().setWmParams(mWmParams);
            softReference.get().setDiaplayMetrics(metrics);
            mWindowManager.addView(softReference.get(), mWmParams);
        }
    }

    /**
     * 删除表浮窗
     */
    private void removeFloatballFromWindow(View v) {
        if (v != null) {
            mWindowManager.removeView(v);
        }
    }

    /**
     * 展示弹窗
     *
     * @param activity
     */
    public void showFloatingView(Activity activity) {
        //初始化后才能执行
        if (!hasinit){
            return;
        }
        addFloatballToWindow(activity);
    }

    /**
     * 隐藏弹窗
     */
    public void hideFloatingView(Activity activity) {
        //初始化后才能执行
        if (!hasinit){
            return;
        }
        // A ball already taken off the window is not removed again.
        if (softReference != null && softReference.get() != null && softReference.get().getParent() != null) {
            // Detaches floatListener before removal; showFloatingView sets it again if this ball
            // is reused.
            softReference.get().setListener(null);
            removeFloatballFromWindow(softReference.get());
        }
    }

    /**
     * Only drops the reference, so the next show builds a new ball. It removes no view from the
     * window and runs even before init.
     */
    public void stop(Activity activity) {
        if (softReference != null && softReference.get() != null) {
            softReference.clear();
        }
    }

    private void showRationalDialog(final Context context) {
        // Stores today's date in yyyy-MM-dd form under ml_r_a_permission before the dialog is
        // shown, so a later caller can read when it was last shown.
        String currentTime = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        SPUtils.put(context, "ml_r_a_permission", currentTime);

        int iconId = context.getApplicationInfo().icon;
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("提示");
        // An icon id of 0 means the app declares no icon, so none is set.
        if (iconId != 0) {
            builder.setIcon(context.getApplicationInfo().icon);
        }
        builder.setMessage("打开悬浮窗以获取更多服务");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Started from the application context, which needs FLAG_ACTIVITY_NEW_TASK
                    // because that context is not an activity; any launch failure is only logged.
                    Intent systemAlertIntent = getAppDetailSettingIntent(context);
                    systemAlertIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.getApplicationContext().startActivity(systemAlertIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        builder.show();
    }

    /**
     * 跳转到应用设置界面
     *
     * @param context
     * @return
     */
    private Intent getAppDetailSettingIntent(Context context) {
        // API 23 and above opens the overlay-permission screen for this package, and API 15 to 22
        // opens its app details screen. API 8 and below names the settings app's installed-app
        // details class directly. For API 9 to 14 no branch matches, and the intent carries only
        // the new-task flag.
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 6.0以上系统
        if (Build.VERSION.SDK_INT >= 23) {
            // 获取权限Intent.ACTION_MANAGE_OVERLAY_PERMISSION
            intent.setAction(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
        } else if (Build.VERSION.SDK_INT >= 15) {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            Uri uri = Uri.fromParts("package", context.getPackageName(), null);
            intent.setData(uri);
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return intent;
    }
}
