/*
 * Keeps the process-wide oaid and support flag in static fields, which setOaid fills when an
 * updater callback reports success. getInstance stores an application context and returns a lazily
 * created singleton. init then, on a disk-io executor, tries DeviceIdentifier if
 * DeviceID.supportedOAID allows it, and falls back to reflectOaidLib when that yields an empty id
 * or throws. The fallback runs MiitHelperManager in another executor task, only on Android Q or
 * newer and only while no oaid is stored.
 */
package com.ellarel.sdk.collect.util.oaid;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.ellarel.sdk.collect.util.ThreadManager;
import com.ellarel.sdk.collect.util.oaid.other.DeviceID;
import com.ellarel.sdk.collect.util.oaid.other.DeviceIdentifier;

import java.util.Locale;

public class OaidUtils {
    /**
     * Overwritten on every getInstance call, so init and reflectOaidLib use the context from the
     * most recent call.
     */
    private static Context context;
    private static volatile OaidUtils instance;
    private static String oaid;
    private static boolean isSupportOaid;

    /**
     * Shared by both lookup paths: success stores the oaid through setOaid, while failure only
     * logs and leaves earlier values unchanged.
     */
    private MiitHelperManager.AppIdsUpdater managerAppIdsUpdater = new MiitHelperManager.AppIdsUpdater() {
        @Override
        public void onIdsAvalid(boolean isSupport, String oaid, String vaid, String aaid) {
            if (isSupport) {
                Log.e("miit: ", String.format(Locale.getDefault(), "oaid:%s ", oaid));
                OaidUtils.setOaid(oaid);
            } else {
                Log.e("miit: ", "当前游戏找不到miit，或者当前手机不支持OAID");
            }
        }
    };



    public static String getOaid() {
        return oaid;
    }

    public static boolean isSupportOaid() {
        return isSupportOaid;
    }

    /**
     * An instance method that writes the static flag; setOaid also sets the flag to true.
     */
    public void setIsSupportOaid(boolean isSupportOaid) {
        OaidUtils.isSupportOaid = isSupportOaid;
    }

    public static OaidUtils getInstance(Context _context) {
        if (_context instanceof Application){
            context =_context;
        }else {
            context = _context.getApplicationContext();
        }
        if (instance == null) {
            //由于获取此对象的时候可能处于多线程状态，因此使用双重检索，确保单例对象不会被多次创建。
            synchronized (OaidUtils.class) {
                if (instance == null) {
                    instance = new OaidUtils();
                }

            }


        }
        return instance;
    }

    public void init() {
        Log.e("ml_sdk", "init: 加载oaid");
        ThreadManager.getInstance().diskIO().execute(new Runnable() {
            @Override
            public void run() {
                 // When supportedOAID returns false nothing else runs, and the updater is never
                 // called.
                 if (DeviceID.supportedOAID(context)) {
                        try {
                            DeviceIdentifier.register((Application) context.getApplicationContext());
                            String infoId = DeviceIdentifier.getOAID(context);
                            Log.e("ml_sdk", "getInfoId: " + infoId);
                            if (!TextUtils.isEmpty(infoId)) {
                                // The same id is passed as both oaid and aaid with a null vaid,
                                // and only the oaid is stored.
                                managerAppIdsUpdater.onIdsAvalid(true, infoId,null,infoId);

                            }else {
                                reflectOaidLib();
                            }

                        } catch (Exception e) {
                            // The reflective path still runs when register or getOAID throws, and
                            // the updater hears that this one gave no id.
                            reflectOaidLib();
                            managerAppIdsUpdater.onIdsAvalid(false, null, null, null);
                        }
                 }
            }
        });


    }

    private void reflectOaidLib() {
        // Skips the reflective path once an earlier success has stored an oaid.
        if (!TextUtils.isEmpty(getOaid())) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {

            ThreadManager.getInstance().diskIO().execute(new Runnable() {
                @Override
                public void run() {

                    // Here this is the anonymous Runnable, so the class loader passed on is the
                    // one that loaded that Runnable's class.
                    new MiitHelperManager(managerAppIdsUpdater, this.getClass().getClassLoader()).getDeviceIds(context);
                }
            });

            Log.e("ml_sdk", "当前版本为androidQ,oaid初始化");
        }else {
            Log.e("ml_sdk", "当前版本不为androidQ,不加载oaid");
        }
    }


    public static void setOaid(String oaid) {
        // Every call marks support as true, even when the oaid passed in is null or empty.
        OaidUtils.isSupportOaid = true;
        Log.e("miit: ", String.format(Locale.getDefault(), "oaid:%s ", oaid));
        OaidUtils.oaid = oaid;
    }






}
