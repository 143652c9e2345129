// A plain stand-in for cn.bertsir.zbar's QrManager: in place of the camera a dialog asks for the code's text, and OK hands it on.
package cn.bertsir.zbar;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

public class QrManager {

    private static final QrManager sInstance = new QrManager();
    private QrConfig mConfig = new QrConfig();

    public static QrManager getInstance() {
        return sInstance;
    }

    public QrManager init(QrConfig config) {
        mConfig = config;
        return this;
    }

    /**
     * The text field has the id android.R.id.edit; OK passes what it holds to the callback, and
     * cancel passes nothing.
     */
    public void startScan(Activity activity, final OnScanResultCallback callback) {
        final EditText editText = new EditText(activity);
        editText.setId(android.R.id.edit);
        new AlertDialog.Builder(activity)
                .setTitle(mConfig.mTitleText)
                .setMessage(mConfig.mShowDes ? mConfig.mDesText : null)
                .setView(editText)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        callback.onScanSuccess(editText.getText().toString());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public interface OnScanResultCallback {
        void onScanSuccess(String result);
    }
}
