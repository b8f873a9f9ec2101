/*
 * Full-screen APK updater. initData reads the "url" extra and starts a download on a daemon
 * thread, and the task reports progress and completion back through the DownloadListener methods.
 * A finished download launches the system installer, a failure shows a retry button that restarts
 * the download, and pressing back asks whether to cancel. startDownload sets apkPath and the
 * install intent reads it, so an install must follow a download.
 */
package com.talretro.app.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.widget.TextView;

import com.dialog.action.sheet.ActionSheetBuilder;
import com.talretro.app.R;
import com.daimajia.numberprogressbar.NumberProgressBar;
import com.work.util.FileUtils;
import com.work.util.ToastUtil;
import com.pelrono.dialog.ActionSheetDialog;
import com.pelrono.download.DownloadListener;
import com.pelrono.download.FileDownloadTask;

import java.io.File;

public class UploadActivity extends BaseActivity implements View.OnClickListener, DownloadListener {

    private NumberProgressBar progressBar;

    private TextView retryButton;

    private FileDownloadTask downloadTask;

    private String apkPath;

    private String downloadUrl;

    @Override
    public void initViews() {
        super.initViews();
        progressBar = (NumberProgressBar) findView(R.id.progress);
        retryButton = (TextView) findView(R.id.retry);
    }

    /**
     * 下载进度
     */
    @Override
    public void onProgress(final int progress) {
        // Posted to the bar's UI thread because the task runs on the background thread started in
        // startDownload.
        progressBar.post(new Runnable() {
            @Override
            public void run() {
                progressBar.setProgress(progress);
            }
        });
    }

    /**
     * 下载完成状态
     */
    @Override
    public void onFinish(boolean state, int status) {
        // Acts only when state is false: status 1 fills the bar and installs, and any other status
        // shows the retry button and a failure toast.
        if (!state) {
            switch (status) {
                case 1:
                    progressBar.setProgress(100);
                    installApk();
                    break;
                default:
                    retryButton.setVisibility(View.VISIBLE);
                    ToastUtil.showText(this, "下载失败");
                    break;
            }
        }
    }

    private void startDownload() {
        retryButton.setVisibility(View.GONE);
        // 文件存储的根目录
        String rootDirectory = FileUtils.getStorageDir(activity, true);
        // apk文件名称
        String fileName = downloadUrl.substring(downloadUrl.lastIndexOf("/") + 1);
        // 处理url中的其他拼接参数信息
        int resultIndex = fileName.indexOf("?");
        // The file name is the URL text after the last '/', cut at any '?'; for example
        // ".../app-release.apk?v=2" gives "app-release.apk", which is saved under the storage
        // root's Download folder.
        if (resultIndex != -1) {
            fileName = fileName.substring(0, resultIndex);
        }
        // 文件存储路径
        apkPath = rootDirectory + File.separator + "Download" + File.separator + fileName;
        // 下载任务
        downloadTask = new FileDownloadTask(this, downloadUrl, apkPath);
        // 启动的守护线程
        Thread thread = new Thread(downloadTask);
        // Each call makes a fresh task and thread, so a retry starts over; the daemon flag lets
        // the process exit without waiting for the thread.
        thread.setDaemon(true);
        thread.start();
    }

    @Override
    public void initData() {
        super.initData();
        retryButton.setOnClickListener(this);
        downloadUrl = getIntent().getStringExtra("url");
        startDownload();
    }

    /**
     * 提示不做其他干涉
     */
    @Override
    public boolean isCancelable() {
        return false;
    }

    /**
     * 返回键被按下
     */
    @Override
    public void onBackPressed() {
        // 取消更新对话框
        ActionSheetDialog dialog = new ActionSheetDialog();
        dialog.setTitle("当前版本可能无法正常使用,是否取消更新？");
        // The first choice sets the result, finishes and cancels the task. The second closes the
        // sheet and installs only if the task has already finished; otherwise the download simply
        // continues.
        showActionSheet(dialog).setOtherButtonTitles(new String[]{"取消更新", "继续更新"}).setOtherButtonListeners(new ActionSheetBuilder.ActionCallback[]{new ActionSheetBuilder.ActionCallback() {
            @Override
            public void onAction() {
                dismissDialog();
                onCancel();
                downloadTask.cancel();
            }
        }, new ActionSheetBuilder.ActionCallback() {
            @Override
            public void onAction() {
                dismissDialog();
                if (downloadTask.isFinished()) {
                    installApk();
                }
            }
        }});
    }

    /**
     * 取消更新
     */
    @Override
    public void onCancel() {
        // The result code is set before finishing so that the launching screen receives it.
        setResult(-100000);
        this.finish();
    }

    /**
     * 重试按钮点击
     */
    @Override
    public void onClick(View view) {
        // 重新下载
        startDownload();
    }

    /**
     * 安装
     */
    private void installApk() {
        Intent intent = createInstallIntent();
        activity.startActivity(intent);
    }

    /**
     * 创建安装的意图
     *
     * @return Intent
     */
    private Intent createInstallIntent() {
        Intent install = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK lets the installer start as its own task.
        install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 判断系统的版本是否Android 7.0或者以上
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri apkUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", new File(apkPath));
            install.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            install.setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive");
        }
        return install;
    }
}
