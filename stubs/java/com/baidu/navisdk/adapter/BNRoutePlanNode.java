// A plain stand-in for the Baidu navigation SDK's BNRoutePlanNode: one end of a route.
package com.baidu.navisdk.adapter;

import java.io.Serializable;

/**
 * Keeps one end of a route, but only its coordinates and name have getters.
 */
public class BNRoutePlanNode implements Serializable {

    private final double mLongitude;
    private final double mLatitude;
    private final String mName;
    private final String mDescription;
    private final int mCoordinateType;

    public BNRoutePlanNode(double longitude, double latitude, String name, String description, int coordinateType) {
        mLongitude = longitude;
        mLatitude = latitude;
        mName = name;
        mDescription = description;
        mCoordinateType = coordinateType;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public String getName() {
        return mName;
    }
}
