/*
 * Shows an update prompt built from the serialized parameters in its intent. On confirm, it
 * downloads the file on a worker thread, which streams the response into a file named after the
 * URL's last path segment. The worker posts each progress percentage through a main-looper handler
 * to the loading dialog. It then posts either the success handler or a failure toast. Success may
 * post a completion notification; success, failure and cancel all finish the screen, and onDestroy
 * dismisses whichever dialogs were created.
 */
package net.melmelor.yueche.utils.versionchecklib.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * The update dialog: the params' title and message; its confirm downloads the file at the download
 * URL into the app's download folder, showing the progress, and closes the screen when done.
 * A subclass may replace showVersionDialog and showLoadingDialog with its own views.
 */
public class VersionDialogActivity extends Activity {

    /**
     * Set in onCreate before the first dialog is built. The dialog and download methods all read
     * it, so it must be present by then.
     */
    protected VersionParams versionParams;
    private Dialog versionDialog;
    private AlertDialog loadingDialog;
    /**
     * Bound to the main looper, so the worker thread's progress and result callbacks touch views
     * only on the UI thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        versionParams = (VersionParams) getIntent().getSerializableExtra(AllenChecker.VERSION_PARAMS_KEY);
        showVersionDialog();
    }

    public void showVersionDialog() {
        // Not cancelable, so back does not close it; only the two buttons leave the prompt.
        versionDialog = new AlertDialog.Builder(this)
                .setTitle(versionParams.getTitle())
                .setMessage(versionParams.getUpdateMsg())
                .setCancelable(false)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        downloadFile();
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    public void showLoadingDialog(int currentProgress) {
        // Built lazily on the first progress report and reused afterwards, so later calls only
        // change the message.
        if (loadingDialog == null) {
            loadingDialog = new AlertDialog.Builder(this).setTitle(versionParams.getTitle()).setMessage("").setCancelable(false).show();
        }
        loadingDialog.setMessage("正在下载 " + currentProgress + "%");
    }

    /**
     * Downloads on a background thread; progress and the result come back on the main thread.
     */
    public void downloadFile() {
        final String url = versionParams.getDownloadUrl();
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        // The file name is whatever follows the last slash, e.g. app-2.apk for a URL ending in
        // /app-2.apk. With no slash, lastIndexOf gives -1 and the whole URL becomes the name. When
        // external storage gives no directory, the internal files directory is used instead.
        final File file = new File(dir == null ? getFilesDir() : dir, url.substring(url.lastIndexOf('/') + 1));
        showLoadingDialog(0);
        new Thread(new Runnable() {
            @Override
            public void run() {
                // try-with-resources closes the response whether the copy finishes or throws.
                try (Response response = new OkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
                    ResponseBody body = response.body();
                    // A non-success status or a missing body becomes an IOException, so it takes
                    // the same failure path as a network error.
                    if (!response.isSuccessful() || body == null) {
                        throw new IOException("HTTP " + response.code());
                    }
                    // contentLength is -1 when the server sends no length. Progress then stays at
                    // 0 until success sets it to 100.
                    long total = body.contentLength();
                    long done = 0;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        for (int n; (n = in.read(buffer)) != -1; ) {
                            out.write(buffer, 0, n);
                            done += n;
                            // The product is computed in long, so large files do not overflow int;
                            // e.g. 4096 of 8192 bytes gives 50.
                            final int progress = total > 0 ? (int) (done * 100 / total) : 0;
                            // One post is queued per buffer read, so progress updates reach the
                            // dialog in read order on the main thread.
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    showLoadingDialog(progress);
                                }
                            });
                        }
                    }
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            onDownloadSuccess(file);
                        }
                    });
                } catch (IOException e) {
                    // An error before the copy and one during it both land here; the screen shows
                    // a short toast and closes.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(VersionDialogActivity.this, "下载失败", Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }
            }
        }).start();
    }

    public void onDownloadSuccess(File file) {
        showLoadingDialog(100);
        if (versionParams.isShowNotification()) {
            NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // Notification channels exist from API 26 on. The builder's channel id must match the
            // id created here.
            if (Build.VERSION.SDK_INT >= 26) {
                manager.createNotificationChannel(new NotificationChannel("version", "版本更新", NotificationManager.IMPORTANCE_LOW));
            }
            // With the fixed id 1, a later completed download replaces this notification instead
            // of adding another.
            manager.notify(1, new NotificationCompat.Builder(this, "version")
                    .setSmallIcon(android.R.drawable.stat_sys_download_done)
                    .setContentTitle("下载完成")
                    .setContentText(file.getName())
                    .build());
        }
        Toast.makeText(this, "下载完成", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Either dialog may never have been created, hence the null checks. Dismissing here keeps
        // a shown dialog from outliving the finished screen.
        if (versionDialog != null) {
            versionDialog.dismiss();
        }
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }
}
