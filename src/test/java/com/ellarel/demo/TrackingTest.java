/*
 * Checks what the SDK reports to the tracking service, its update prompt and its APK download
 * screen, all against the shared PlatformServer. The tracking tests filter the server's received
 * events with events. Because events from earlier starts stay on the shared server, they compare
 * against counts taken before acting rather than against absolute totals. The retry test redirects
 * the tracking URL through a system property and uses kept to count the events the SDK stored in
 * its local database. The download tests build the download screen's intent with downloadScreen,
 * then drive Robolectric's DownloadManager by setting the state of the queued requests.
 */
package com.ellarel.demo;

import static com.ellarel.demo.DemoPlayer.click;
import static com.ellarel.demo.DemoPlayer.find;
import static com.ellarel.demo.DemoPlayer.log;
import static com.ellarel.demo.DemoPlayer.logIn;
import static com.ellarel.demo.DemoPlayer.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.TextView;

import com.ellarel.sdk.MLGameActivity;
import com.ellarel.sdk.Waits;
import com.ellarel.sdk.collect.util.SPUtils;
import com.ellarel.sdk.collect.util.TYDatabaseUtil;
import com.ellarel.sdk.demo.R;
import com.ellarel.sdk.utils.Utils;
import com.ellarel.stubs.server.PlatformServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class TrackingTest {

    @Test
    public void roleEventsAfterLoginAreTrackedAsLevelUpdates() throws Exception {
        PlatformServer server = PlatformServer.shared();
        MainActivity main = start();
        String name = logIn(main);
        click(main, R.id.btn_commit_create_role);
        click(main, R.id.btn_commit_enter_server);
        click(main, R.id.btn_commit_level_up);
        // One update_level event per click must arrive for this user; they are sorted before
        // comparing, since they may arrive in any order.
        Waits.until(() -> events(server, "update_level", name).size() == 3);
        // the demo sends level 1 on create and enter, 2 on level-up; its create time is 0
        assertEquals(Arrays.asList("124|安妮2号|1002|天启1服|1|0", "124|安妮2号|1002|天启1服|1|0", "124|安妮2号|1002|天启1服|2|0"),
                events(server, "update_level", name).stream().map(e -> String.join("|", e.get("role_id"), e.get("role_name"),
                        e.get("server_id"), e.get("server_name"), e.get("level"), e.get("create_time"))).sorted().collect(Collectors.toList()));
    }

    @Test
    public void startAndRegistrationAreTracked() throws Exception {
        PlatformServer server = PlatformServer.shared();
        // Counted before start, so that active events from this start can be told apart from
        // earlier ones.
        int actives = events(server, "active", null).size();
        // the device info an earlier run kept, with the id the OAID service gave it then
        SPUtils.put(RuntimeEnvironment.getApplication(), "device_info", "{'imei':'860000000000001','oaid':'a1b2c3d4'}");
        // Starting after the put means the SDK finds the stored device info when it first loads
        // it.
        MainActivity main = start();
        String name = logIn(main);
        Waits.until(() -> events(server, "reg", name).size() == 1 && events(server, "login", name).size() == 1
                && events(server, "active", null).size() > actives);
        // the device info is loaded once, over the kept one, and goes with each event
        Map<String, String> login = events(server, "login", name).get(0);
        // Only the form is checked: the network type must be WIFI or 2G to 5G, and mac must be six
        // colon-separated hex pairs such as 02:00:00:00:00:00.
        assertTrue(login.get("netconn_type").matches("WIFI|[2-5]G") && login.get("mac").matches("\\p{XDigit}{2}(:\\p{XDigit}{2}){5}"));
        // The oaid from the stored info survives the fresh load and goes out with the event.
        assertEquals("a1b2c3d4", login.get("oaid"));
    }

    @Test
    public void eventThatFailsIsKeptAndSentOnTheNextStart() throws Exception {
        PlatformServer server = PlatformServer.shared();
        Context context = RuntimeEnvironment.getApplication();
        // the tracking service is down for the first start
        System.setProperty("ml.track_url", "http://127.0.0.1:1");
        // Nothing is expected to listen on port 1, so the first start's init fails and its event
        // is stored locally. The finally block restores the server URL even if a wait times out,
        // so later tests are unaffected.
        try {
            MainActivity main = start();
            Waits.until(() -> log(main).contains("初始化失败"));
            // Waits until the failed event is in the database, so it is there before the URL is
            // restored.
            Waits.until(() -> kept(context) > 0);
        } finally {
            System.setProperty("ml.track_url", server.baseUrl());
        }
        // Counted after the failed start, so the +2 below covers the resent event plus the second
        // start's own.
        int actives = events(server, "active", null).size();
        MainActivity next = start();
        // Asserted without waiting, unlike the failed start above.
        assertTrue(log(next).contains("初始化成功"));
        // the kept event and the new start's own
        Waits.until(() -> kept(context) == 0 && events(server, "active", null).size() >= actives + 2);
    }

    @Test
    public void newerVersionPromptsTheUpdate() throws Exception {
        PlatformServer server = PlatformServer.shared();
        Context context = RuntimeEnvironment.getApplication();
        // The installed versionCode; the server is then given one higher, so the SDK sees a newer
        // version.
        int current = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        server.setUpdate(current + 1, server.baseUrl() + "/demo.apk", false, context.getPackageName());
        // The finally block puts the server's version back to the current one, so later inits get
        // no prompt.
        try {
            // Built directly rather than through start; clicking init is what brings up the update
            // prompt.
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            click(main, R.id.btn_init);
            Waits.until(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
            AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("更新提示", shadowOf(prompt).getTitle().toString());
            // Accepting the prompt must start an ACTION_VIEW intent on exactly the APK URL given
            // to the server.
            prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            Waits.until(() -> "执行更新".equals(ShadowToast.getTextOfLatestToast()));
            Intent download = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, download.getAction());
            assertEquals(server.baseUrl() + "/demo.apk", download.getDataString());
        } finally {
            // the stand-in's latest is the asking version again
            server.setUpdate(current, "", false, "");
        }
    }

    @Test
    public void downloadScreenFetchesTheApkAndOffersToInstallIt() throws Exception {
        // The screen names the saved file by the MD5 of this URL, as the install URI below shows.
        String url = PlatformServer.shared().baseUrl() + "/demo-2.apk";
        Intent intent = downloadScreen(url);
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        Activity screen = Robolectric.buildActivity(MLGameActivity.class, intent).setup().get();

        String label = screen.getApplicationInfo().loadLabel(screen.getPackageManager()).toString();
        assertEquals(label, ((TextView) find(screen, "tv_title")).getText().toString());
        ShadowDownloadManager downloads = shadowOf(manager);
        // Request 0 is the one downloadScreen queued; request 1 is the screen's own, queued during
        // setup.
        assertEquals(2, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(1);
        assertEquals(url, shadowOf(request).getUri().toString());
        assertEquals(label + "安装包", shadowOf(request).getTitle().toString());
        // Marking the request 100 of 100 bytes and STATUS_SUCCESSFUL makes the screen switch its
        // status text to the install label, which is awaited below.
        shadowOf(request).setTotalSize(100);
        shadowOf(request).setBytesSoFar(100);
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        TextView status = (TextView) find(screen, "tv_status");
        Waits.until(() -> "安装".equals(status.getText().toString()));
        status.performClick();
        Intent install = shadowOf(screen).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // through the app's file provider, with leave to read it
        assertEquals("content://com.ellarel.sdk.demo.fileprovider/download/" + Utils.getMD5Str(url) + ".apk", install.getDataString());
        // The read grant lets the installer open the content URI, which is not the installer's
        // own.
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    @Test
    public void failedDownloadIsFetchedAgainOnTheNextOpening() throws Exception {
        Intent intent = downloadScreen(PlatformServer.shared().baseUrl() + "/demo-3.apk");
        ShadowDownloadManager downloads = shadowOf((DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE));
        Activity screen = Robolectric.buildActivity(MLGameActivity.class, intent).setup().get();
        // Failing the screen's request (index 1) switches its status text to the failure label.
        shadowOf(downloads.getRequest(1)).setStatus(DownloadManager.STATUS_FAILED);
        Waits.until(() -> "失败了".equals(((TextView) find(screen, "tv_status")).getText().toString()));

        // Opening the screen again with the same intent queues a fresh download, so the count goes
        // from 2 to 3 instead of reusing the failed one.
        Robolectric.buildActivity(MLGameActivity.class, intent).setup();
        assertEquals(3, downloads.getRequestCount());
    }

    /** The download screen's intent for the apk at url, with the public Download folder and the download numbers as on a device. */
    private static Intent downloadScreen(String url) throws Exception {
        // MLGameActivity reads these from the ml_game_extra bundle: the layout, the download
        // action, the APK URL, its version and its package name.
        Bundle extra = new Bundle();
        extra.putString("ml_game_content_name", "ml_fuse_aty_default");
        extra.putString("action", "download.apk");
        extra.putString("ml_download_url", url);
        extra.putString("ml_download_apk_version", "2");
        extra.putString("ml_download_apk_package_name", "com.ellarel.sdk.demo");
        // as on a device, the public Download folder lies in the external storage
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        DownloadManager manager = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
        // the sandbox numbers downloads from 0, which the screen takes for none; the system's start at 1
        manager.enqueue(new DownloadManager.Request(Uri.parse(PlatformServer.shared().baseUrl() + "/earlier.apk")));
        return new Intent(RuntimeEnvironment.getApplication(), MLGameActivity.class).putExtra("ml_game_extra", extra);
    }

    /**
     * Keeps events whose do field equals what. A non-null userName also requires a matching
     * user_name, while null matches every event, which is how the active counts are taken.
     */
    private static List<Map<String, String>> events(PlatformServer server, String what, String userName) {
        return server.events().stream()
                .filter(e -> what.equals(e.get("do")) && (userName == null || userName.equals(e.get("user_name"))))
                .collect(Collectors.toList());
    }

    /** How many tracking events the SDK keeps to send again. */
    private static int kept(Context context) {
        // Opens the SDK's collect database just for this query and closes it in finally. At most
        // 100 rows are read, so a larger backlog counts as 100.
        TYDatabaseUtil database = TYDatabaseUtil.getInstance(context);
        database.open();
        try {
            return database.queryDataFromCollectWithLimit(100).size();
        } finally {
            database.close();
        }
    }
}
