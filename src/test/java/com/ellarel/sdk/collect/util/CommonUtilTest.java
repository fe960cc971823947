package com.ellarel.sdk.collect.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Typeface;
import android.os.Build;
import android.text.SpannableString;
import android.text.style.StyleSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowTrafficStats;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

/** The device details that collect reads: OS version, installed apps, traffic. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CommonUtilTest {

    @Test
    public void osVersionIsReadWithThePhoneStatePermission() {
        // the demo's manifest asks for READ_PHONE_STATE
        assertEquals(Build.VERSION.RELEASE, CommonUtil.getSdkVersion(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void installedAppWithAStyledChineseLabelIsListed() {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo app = new PackageInfo();
        app.packageName = "com.example.diary";
        app.applicationInfo = new ApplicationInfo();
        app.applicationInfo.packageName = app.packageName;
        SpannableString label = new SpannableString("日记 Diary");
        label.setSpan(new StyleSpan(Typeface.BOLD), 0, 2, 0);
        app.applicationInfo.nonLocalizedLabel = label;
        shadowOf(context.getPackageManager()).installPackage(app);

        // each char carries two bytes of the list's UTF-8 text, the high one first
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (char c : CommonUtil.getInstalledApplications(context).toCharArray()) {
            bytes.write(c >> 8);
            bytes.write(c);
        }
        String list = new String(bytes.toByteArray(), StandardCharsets.UTF_8);
        assertTrue(list, list.contains("com.example.diary\u0005日记 Diary\u0005unknown"));
    }

    @Test
    public void trafficIsCountedSinceTheLastCall() {
        Context context = RuntimeEnvironment.getApplication();
        traffic(4000, 1000, 1500, 500);
        assertEquals(Arrays.asList("5000", "2000", "3000"), flows(context));
        // no new traffic
        assertEquals(Arrays.asList("0", "0", "0"), flows(context));
        // the counters start again after a reboot
        traffic(600, 200, 150, 50);
        assertEquals(Arrays.asList("800", "200", "600"), flows(context));
    }

    private static void traffic(int totalRx, int totalTx, int mobileRx, int mobileTx) {
        ShadowTrafficStats.setTotalRxBytes(totalRx);
        ShadowTrafficStats.setTotalTxBytes(totalTx);
        ShadowTrafficStats.setMobileRxBytes(mobileRx);
        ShadowTrafficStats.setMobileTxBytes(mobileTx);
    }

    /** Total, mobile and Wi-Fi traffic, in the order the Wi-Fi count needs. */
    private static List<String> flows(Context context) {
        return Arrays.asList(CommonUtil.getNetflow(context), CommonUtil.getNetflowMobile(context),
                CommonUtil.getNetflowWifi(context));
    }
}
