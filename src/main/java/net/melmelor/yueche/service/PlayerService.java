package net.melmelor.yueche.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Runs while the trace is on (BaseActivity.startT/stopT), so the process is kept while the track
 * is gathered.
 */
public class PlayerService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
