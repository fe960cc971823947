/*
 * Downloads an update APK through the system DownloadManager and shows its progress. The download
 * id is saved in shared preferences under the MD5 of the URL, so reopening the screen picks up the
 * same download instead of starting another. While the fragment is resumed, a runnable checks the
 * download every two seconds. Each check posts a MyRunable that updates the progress bar and
 * status text. After success the status text acts as an install button, and a click installs the
 * file from the public Downloads directory.
 */
package com.ellarel.sdk.inner.module.download_apk;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ellarel.sdk.base.BaseFragment;
import com.ellarel.sdk.inner.util.SPUtils;
import com.ellarel.sdk.utils.MLLog;
import com.ellarel.sdk.utils.MRecsource;
import com.ellarel.sdk.utils.Utils;

import java.io.File;

/**
 * 自动更新
 */
public class DownLoadApkFragment extends BaseFragment implements View.OnClickListener {
    ImageView img_icon;
    TextView tv_title, tv_status, tv_detail;
    ProgressBar pb_persent;

    int downloadStatus = DownloadManager.STATUS_RUNNING;
    /**
     * Obtained in onCreate and used by check to query the download.
     */
    DownloadManager manager;

    /**
     * Zero means no download is known; it is loaded by initData or set by loadapk.
     */
    long downloadId;

    String apkUrl;
    String apkVersion;
    String apkPackage;

    Handler handler = new Handler();


    Runnable runable = new Runnable() {
        @Override
        public void run() {
            int status = check(downloadId);
            if (status == DownloadManager.STATUS_FAILED || status == 0) {
                // A failed or removed download is no longer checked, and its saved id is
                // forgotten so the next opening of this screen downloads again.
                SPUtils.remove(getActivity(), Utils.getMD5Str(apkUrl));
            } else if (status != DownloadManager.STATUS_SUCCESSFUL) {
                // Pending, running and paused downloads are checked again in two seconds; success
                // ends the polling.
                handler.postDelayed(runable, 2000);
            }
        }
    };


    /**
     * A snapshot of one DownloadManager row, built in check and shown by MyRunable.
     */
    static class DownLoadStatus {
        long downloadId;
        int downloadStatus;

        long totalSize;
        long downloadSize;

        public DownLoadStatus(long downloadId, int downloadStatus, long totalSize, long downloadSize) {
            this.downloadId = downloadId;
            this.downloadStatus = downloadStatus;
            this.totalSize = totalSize;
            this.downloadSize = downloadSize;
        }

        int getDownLoadPercent() {
            // Float division; for example, 500000 of 2000000 bytes gives 500000 / 20000 = 25
            // percent.
            return (int) (downloadSize / ((float) totalSize / 100));
        }
    }

    /**
     * 检查下载
     */
    int check(long downloadId) {
        // Stays 0 when there is no id, no cursor or no matching row, which the polling runnable
        // treats like a failure.
        int downStatus = 0;
        if (downloadId != 0L) {
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(downloadId);
            Cursor c = manager.query(query);
            if (c != null) {
                if (c.moveToFirst()) {

                    do {

                        long id = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_ID));
                        int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                        long totalSize = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
                        long downloadedSize = c.getLong(c.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));

                        MLLog.d("id:" + id, "downStatus:" + status, "total_size:" + totalSize, "downloadedSize:" + downloadedSize);
                        // Each matching row posts a status snapshot through post, so the view is
                        // updated from the queried values.
                        if (id == downloadId) {
                            post(new MyRunable(new DownLoadStatus(downloadId, status, totalSize, downloadedSize)));
                            downStatus = status;
                        }
                    } while (c.moveToNext());
                }
                c.close();
            }
        }
        return downStatus;
    }

    private void setValue(Bundle bundle) {
        // The same keys are written by onSaveInstanceState, so saved state can replace the intent
        // values.
        apkUrl = bundle.getString("ml_download_url");
        apkVersion = bundle.getString("ml_download_apk_version");
        apkPackage = bundle.getString("ml_download_apk_package_name");
    }

    void initData() {
        if (apkUrl != null) {
            String md5url = Utils.getMD5Str(apkUrl);
            // 0L is the default when this URL has never been enqueued.
            downloadId = (Long) SPUtils.get(getActivity(), md5url, 0L);

        }
    }

    void initView() {
        pb_persent.setProgress(0);

        tv_title.setText(getActivity().getApplicationInfo().loadLabel(getActivity().getPackageManager()));

    }

    void loadapk() {
        if (TextUtils.isEmpty(apkUrl)) return;
        if (!Utils.checkURL(apkUrl)) return; //检查url格式
        if (downloadId != 0) return;//downloadId不等于空第下载地址已经存在
        String md5url = Utils.getMD5Str(apkUrl);
        // A file already in Downloads under the URL's MD5 name is installed directly instead of
        // downloaded again; only its existence is checked, not its completeness.
        if (!checkApkExit(md5url + ".apk")) {
            DownloadManager downloadManager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Request request = new DownloadManager.Request(Uri.parse(apkUrl));
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, md5url + ".apk"); //保存目录
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);//显示通知
            request.setTitle(getActivity().getApplicationInfo().loadLabel(getActivity().getPackageManager()) + "安装包");
            request.setDescription("下载游戏更新包");
            downloadId = downloadManager.enqueue(request);
            // Saving the id under the URL's hash lets initData find it next time, so loadapk
            // returns early and polling resumes the same download.
            SPUtils.put(getActivity(), md5url, downloadId);
        } else {
            installApk(md5url);
        }

    }

    void checkDownload() {
        // Nothing is polled until a download id exists; the first check comes two seconds later.
        if (downloadId != 0)
            handler.postDelayed(runable, 2000);
    }

    void shutdownCheck() {
        // Called from onPause so no checks run while the fragment is not resumed.
        handler.removeCallbacks(runable);
    }



    /**
     * 检查下载目录中是否已有该文件
     */
    boolean checkApkExit(String filename) {
        //获取下载目录
        String dirpath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        String filepath = dirpath + File.separator + filename;
        File file = new File(filepath);
        if (file.exists()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = (DownloadManager) getActivity().getSystemService(Context.DOWNLOAD_SERVICE);
        Intent intent = getActivity().getIntent();
        if (intent != null) {
            Bundle bundle = intent.getBundleExtra("ml_game_extra");
            if (bundle != null)
                setValue(bundle);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(MRecsource.getLayoutId(getActivity(), "ml_frg_download"), container, false);

        img_icon = (ImageView) rootView.findViewById(MRecsource.getId(getActivity(), "img_icon"));
        tv_title = (TextView) rootView.findViewById(MRecsource.getId(getActivity(), "tv_title"));
        tv_status = (TextView) rootView.findViewById(MRecsource.getId(getActivity(), "tv_status"));
        tv_detail = (TextView) rootView.findViewById(MRecsource.getId(getActivity(), "tv_detail"));
        pb_persent = (ProgressBar) rootView.findViewById(MRecsource.getId(getActivity(), "pb_persent"));

        tv_status.setOnClickListener(this);

        img_icon.setImageResource(getActivity().getApplicationInfo().icon);
        return rootView;
    }

    /**
     * 屏蔽返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Other keys go to the base class unchanged.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        // Fields from saved state replace those from the intent. initData needs apkUrl, and
        // loadapk needs the id from initData so an existing download is not enqueued twice.
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            setValue(savedInstanceState);
        }

        initData();
        initView();
        loadapk();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Keeps the URL, version and package name across recreation; the download id is not saved
        // here because it lives in shared preferences.
        outState.putString("ml_download_url", apkUrl);
        outState.putString("ml_download_apk_version", apkVersion);
        outState.putString("ml_download_apk_package_name", apkPackage);
    }


    @Override
    public void onResume() {
        super.onResume();
        // Polling starts here; for a download just enqueued in onActivityCreated, downloadId is
        // already set.
        checkDownload();
    }

    @Override
    public void onPause() {
        super.onPause();
        shutdownCheck();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == MRecsource.getId(v.getContext(), "tv_status")) {
            // The text equals this label only after MyRunable has seen a successful download.
            if ("安装".equals(tv_status.getText())) {
                String md5url = Utils.getMD5Str(apkUrl);
                installApk(md5url);
            }
        }
    }

    void installApk(String apkName) {
        if (getActivity() != null) { //升级安装
            String dirpath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
            // Builds the same path that loadapk gives the download: Downloads/<MD5 of URL>.apk.
            String filepath = dirpath + File.separator + apkName + ".apk";
            Utils.installApk(getActivity(), filepath);
        }

    }

    /**
     * Applies one snapshot to the progress bar and status text.
     */
    class MyRunable implements Runnable {
        private DownLoadStatus downLoadStatus;

        MyRunable(DownLoadStatus downLoadStatus) {
            this.downLoadStatus = downLoadStatus;
        }

        @Override
        public void run() {
            // Skipped while the progress bar has not been created yet.
            if (pb_persent != null) //设置进度条进度
                pb_persent.setProgress(downLoadStatus.getDownLoadPercent());
            // Statuses without a case, such as pending, leave the text unchanged.
            switch (downLoadStatus.downloadStatus) {
                case DownloadManager.STATUS_PAUSED:
                    tv_status.setText("已暂停");
                    break;
                case DownloadManager.STATUS_RUNNING:
                    tv_status.setText("下载中");
                    break;
                case DownloadManager.STATUS_SUCCESSFUL:
                    tv_status.setText("安装");
                    tv_status.setBackgroundResource(MRecsource.getDrawableId(getActivity(), "ml_bac_btn_green"));
                    toast("下载已经完成，请点击通知栏下载文件进行安装，或者到SD卡下载目录下，找到对应文件安装。");
                    //取消handlde,不在检查下载
                    handler.removeCallbacks(runable);
                    break;
                case DownloadManager.STATUS_FAILED:
                    tv_status.setText("失败了");
                    break;
            }
        }
    }
}
