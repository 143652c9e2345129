package net.melmelor.yueche.utils.versionchecklib.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service of a version check. In only-download mode (the mode the app uses) the new version is
 * already known, so it opens the params' dialog screen and stops.
 */
public class AVersionService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        VersionParams versionParams = intent == null ? null : (VersionParams) intent.getSerializableExtra(AllenChecker.VERSION_PARAMS_KEY);
        if (versionParams != null && versionParams.isOnlyDownload()) {
            Intent dialog = new Intent(this, versionParams.getCustomDownloadActivityClass());
            dialog.putExtra(AllenChecker.VERSION_PARAMS_KEY, versionParams);
            dialog.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(dialog);
        }
        stopSelf();
        return START_NOT_STICKY;
    }
}
