// A plain stand-in for the Baidu location SDK's BDLocation: one fix of the device's position.
package com.baidu.location;

import android.location.Location;

public class BDLocation {

    private final double mLatitude;
    private final double mLongitude;
    private final float mRadius;
    private final String mAddrStr;

    BDLocation(Location location, String addrStr) {
        mLatitude = location.getLatitude();
        mLongitude = location.getLongitude();
        mRadius = location.getAccuracy();
        mAddrStr = addrStr;
    }

    /**
     * 61, the type of a fix from GPS: every fix here comes from the GPS provider.
     */
    public int getLocType() {
        return 61;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public float getRadius() {
        return mRadius;
    }

    /**
     * Null when no address was asked for or none is known for the position.
     */
    public String getAddrStr() {
        return mAddrStr;
    }

    @Override
    public String toString() {
        return "BDLocation{" + mLatitude + "," + mLongitude + " r=" + mRadius + " " + mAddrStr + "}";
    }
}
