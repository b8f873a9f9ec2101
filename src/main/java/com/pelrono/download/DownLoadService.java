package com.pelrono.download;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;

import com.work.util.FileUtils;

import java.io.File;

/**
 * Downloads the update apk named by the "url" extra in the background and opens the system
 * installer once the whole file is on disk. A start while a download runs is ignored; the service
 * stops itself when the download ends.
 */
public class DownLoadService extends Service implements DownloadListener {

    private static final String TAG = "DownLoadService";

    private FileDownloadTask downloadTask;
    private String apkPath;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String url = intent == null ? null : intent.getStringExtra("url");
        if (TextUtils.isEmpty(url)) {
            stopSelf(startId);
        } else if (downloadTask == null || downloadTask.isFinished() || downloadTask.isCancelled()) {
            startDownload(url);
        }
        return START_NOT_STICKY;
    }

    /**
     * The apk goes to Download/ under the app's storage directory, named after the last path
     * segment of the url without its query, e.g. ".../app-2.1.apk?t=1" gives "app-2.1.apk".
     */
    private void startDownload(String url) {
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        int queryIndex = fileName.indexOf("?");
        if (queryIndex != -1) {
            fileName = fileName.substring(0, queryIndex);
        }
        apkPath = FileUtils.getStorageDir(this, true) + File.separator + "Download" + File.separator + fileName;
        downloadTask = new FileDownloadTask(this, url, apkPath);
        Thread thread = new Thread(downloadTask);
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void onProgress(int progress) {
        Log.d(TAG, "download " + progress + "%");
    }

    /**
     * State 1 means the whole file is there; the other states (2 bad url, 3 error, 4 no space)
     * only end the service.
     */
    @Override
    public void onFinish(boolean cancelled, int state) {
        if (!cancelled && state == 1) {
            installApk();
        } else {
            Log.w(TAG, "download ended, cancelled=" + cancelled + " state=" + state);
        }
        stopSelf();
    }

    @Override
    public void onCancel() {
        stopSelf();
    }

    @Override
    public void onDestroy() {
        if (downloadTask != null && !downloadTask.isFinished()) {
            downloadTask.cancel();
        }
        super.onDestroy();
    }

    /**
     * From Android 7.0 the file is handed over through the app's FileProvider
     * (authority "<package>.fileProvider").
     */
    private void installApk() {
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        File apkFile = new File(apkPath);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", apkFile);
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            install.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        try {
            startActivity(install);
        } catch (Exception e) {
            // No installer to hand the file to.
            Log.w(TAG, "cannot open installer", e);
        }
    }
}
