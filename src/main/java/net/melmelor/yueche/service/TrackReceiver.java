package net.melmelor.yueche.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;

import net.melmelor.yueche.utils.L;

/**
 * While the trace runs: holds the wake lock when the screen goes off, so gathering goes on, and
 * lets it go when the screen is back; logs the trace's GPS status.
 */
public class TrackReceiver extends BroadcastReceiver {

    private final PowerManager.WakeLock wakeLock;

    public TrackReceiver(PowerManager.WakeLock wakeLock) {
        this.wakeLock = wakeLock;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            if (!wakeLock.isHeld()) {
                wakeLock.acquire();
            }
        } else if (Intent.ACTION_SCREEN_ON.equals(action) || Intent.ACTION_USER_PRESENT.equals(action)) {
            if (wakeLock.isHeld()) {
                wakeLock.release();
            }
        } else {
            L.d("TrackReceiver", action);
        }
    }
}
