/*
 * Overrides two hooks of the version-check dialog activity and, on each call, picks between the
 * library's behaviour and its own by reading two static switches shared by every instance. The
 * custom popup's buttons either call downloadFile or finish the activity. The first progress call
 * builds the loading dialog, and later calls only rewrite its text.
 */
package net.melmelor.yueche.ui.activity;

import android.view.View;
import android.widget.TextView;

import net.melmelor.yueche.R;
import net.melmelor.yueche.utils.versionchecklib.core.VersionDialogActivity;
import net.melmelor.yueche.widget.LoadDialog;
import net.melmelor.yueche.widget.PopupDialog;

/**
 * The update dialog in the app's own look, set before each check: customVersionDialogIndex 2 asks
 * in a PopupDialog, isCustomDownloading shows the download's progress in the app's loading dialog.
 * Otherwise the library's dialogs stand.
 */
public class CustomVersionDialogActivity extends VersionDialogActivity {

    /**
     * Because these are static, a value set before one check also holds for every later check
     * until it is changed.
     */
    public static int customVersionDialogIndex = 0;
    public static boolean isCustomDownloading = false;
    private LoadDialog loadDialog;

    @Override
    public void showVersionDialog() {
        if (customVersionDialogIndex != 2) {
            super.showVersionDialog();
            return;
        }
        PopupDialog.create(this, versionParams.getTitle(), versionParams.getUpdateMsg(), "立即更新", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadFile();
            }
        }, "取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }, false, true, false).show();
    }

    @Override
    public void showLoadingDialog(int currentProgress) {
        if (!isCustomDownloading) {
            super.showLoadingDialog(currentProgress);
            return;
        }
        // The dialog is built and shown only on the first progress call, and later calls just
        // update its text; for example, progress 42 shows 正在下载 42%.
        if (loadDialog == null) {
            loadDialog = new LoadDialog(this, R.style.CustomDialog2);
            loadDialog.setCancelable(false);
            loadDialog.show();
        }
        ((TextView) loadDialog.findViewById(R.id.tv_load_dialog)).setText("正在下载 " + currentProgress + "%");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog window from outliving its activity.
        if (loadDialog != null) {
            loadDialog.dismiss();
        }
    }
}
