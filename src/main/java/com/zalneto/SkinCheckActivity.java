/*
 * Shows a splash of two images in turn, two seconds each, then opens the game's AppActivity and
 * closes itself. The layout and its views are found by resource name at runtime. A separate
 * request helper fetches a JSON response with OkHttp and stores its sk value in the static skin
 * field that JavaBridge.jsCallGetSkin returns. It retries every two seconds on network failure, a
 * nonzero errorCode or a parse error, and runs its callback only after success.
 */
package com.zalneto;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.google.gson.Gson;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.cocos2dx.javascript.AppActivity;

public class SkinCheckActivity extends Activity {
    final int REQUEST_PERMISSION = 1008611;
    private final static String TAG = "SkinCheckActivity";
    View imgLogo;
    View imgZg;
    OkHttpClient client;
    /**
     * Starts as an empty string; the request callback overwrites it from OkHttp's worker thread.
     */
    public static String skin = "";
    /**
     * Created during field initialization on the main thread, so its delayed steps run on the UI
     * thread and onDestroy can cancel them together.
     */
    Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Everything is looked up by name, so the layout and both ids must exist under these names
        // in this package.
        setContentView(getResources().getIdentifier("activity_skin_check", "layout", getPackageName()));

        imgLogo = findViewById(getResources().getIdentifier("welcome_logo", "id", getPackageName()));
        imgZg = findViewById(getResources().getIdentifier("welcome_zg", "id", getPackageName()));
        skinCheck(1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash left by Back or recreated opens no game from its pending steps.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * A counter of 1 shows the logo, and any other value shows the second image. After 2000 ms,
     * step 1 re-enters with 2 and step 2 launches AppActivity, so the splash lasts about four
     * seconds.
     */
    protected void skinCheck(final int counter) {
        imgLogo.setVisibility(View.GONE);
        imgZg.setVisibility(View.GONE);
        if (counter == 1) {
            imgLogo.setVisibility(View.VISIBLE);
        }else{
            imgZg.setVisibility(View.VISIBLE);
        }

        handler.postDelayed(new Runnable() {
            public void run() {
                if(counter == 1){
                    skinCheck(counter+1);
                    return;
                }

                // go to AppActivity
                Intent mainIntent = new Intent(SkinCheckActivity.this, AppActivity.class);
                // If AppActivity is already running in this task, the activities above it are
                // closed instead of another copy being stacked on top.
                mainIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(mainIntent);
                // Finishing removes the splash so Back does not return to it.
                finish();
            }
        }, 2000);
    }

    /**
     * delay is in seconds. A nonzero value reschedules this same call on the main looper with
     * delay 0 and returns; each retry passes 2, which becomes 2000 ms.
     */
    void request(final String url, final Runnable callback, final int delay) {
        if (delay != 0){
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                public void run() {
                    request(url, callback, 0);
                }
            }, delay * 1000);
            return;
        }

        Log.d(TAG, "request " + url);
        Request request = new Request.Builder().url(url).build();
        // enqueue runs the call on OkHttp's worker threads, so both callbacks and callback.run
        // execute off the UI thread.
        client.newCall(request).enqueue(new Callback() {
            public void onFailure(Call call, IOException e) {
                Log.d(TAG, "onFailure");
                request(url, callback, 2);
            }

            public void onResponse(Call call, Response response) {
                try {
                    // string() reads the whole body and closes it.
                    final String body = response.body().string();
                    Log.d(TAG, "onResponse "+body);
                    String bodyCopy = body;
                    // Drops a leading byte order mark so that parsing starts at the JSON itself.
                    if (bodyCopy != null && bodyCopy.startsWith("\uFEFF")){
                        bodyCopy = body.substring(1);
                    }

                    // An empty body makes Gson return null, so the next line throws and the catch
                    // below retries.
                    RspSk rspSk = new Gson().fromJson(bodyCopy, RspSk.class);
                    int errorCode = rspSk.errorCode;
                    // Any nonzero errorCode retries the same url after two seconds without running
                    // the callback.
                    if (errorCode != 0) {
                        Log.d(TAG, "errorCode "+errorCode);
                        request(url, callback, 2);
                        return;
                    }

                    // A response without a data object throws here and is handled like a parse
                    // error, so it is retried too.
                    skin = rspSk.data.sk;
                    Log.d(TAG, "set skin "+skin);
                } catch(Exception e){
                    e.printStackTrace();
                    Log.e(TAG, e.getMessage());
                    Log.d(TAG, "parse error");
                    request(url, callback, 2);
                    return;
                }
                // Reached only after skin has been stored, and runs on the OkHttp thread.
                callback.run();
            }
        });
    }
}
