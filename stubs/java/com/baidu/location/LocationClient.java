// A plain stand-in for the Baidu location SDK's LocationClient: reports the GPS position Android's LocationManager knows, with the Geocoder's address.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Every report runs on the main thread. A one-shot client (scan span 0) reports once for each
 * start(); while the device knows no position it looks again each second, as a GPS waits for its
 * first fix. A periodic client reports the known position every scan span until stop(), and
 * skips a turn while none is known.
 */
public class LocationClient {

    private static final int WAIT_FOR_FIX = 1000;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();

    private final Runnable mLocate = new Runnable() {
        @Override
        public void run() {
            Location location = lastKnownLocation();
            // The next turn is planned first, so a listener that calls stop() or start() has the
            // last word.
            if (mOption.mScanSpan > 0) {
                mHandler.postDelayed(this, mOption.mScanSpan);
            } else if (location == null) {
                mHandler.postDelayed(this, WAIT_FOR_FIX);
            }
            if (location != null) {
                BDLocation bdLocation = new BDLocation(location, mOption.mIsNeedAddress ? address(location) : null);
                for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                    listener.onReceiveLocation(bdLocation);
                }
            }
        }
    };

    public LocationClient(Context context) {
        mContext = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        mListeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        mHandler.removeCallbacks(mLocate);
        mHandler.post(mLocate);
    }

    public void stop() {
        mHandler.removeCallbacks(mLocate);
    }

    private Location lastKnownLocation() {
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        try {
            return manager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (SecurityException e) {
            // Without the location permission the device tells no position.
            return null;
        }
    }

    private String address(Location location) {
        try {
            List<Address> addresses = new Geocoder(mContext, Locale.getDefault())
                    .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (addresses == null || addresses.isEmpty()) {
                return null;
            }
            Address address = addresses.get(0);
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                builder.append(address.getAddressLine(i));
            }
            return builder.length() == 0 ? null : builder.toString();
        } catch (IOException e) {
            return null;
        }
    }
}
