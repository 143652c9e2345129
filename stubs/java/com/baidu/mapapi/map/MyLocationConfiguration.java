// A plain stand-in for the Baidu map SDK's MyLocationConfiguration: how the map would show the driver's own position.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {

    public MyLocationConfiguration(LocationMode mode, boolean enableDirection, BitmapDescriptor customMarker) {
    }

    public enum LocationMode {
        FOLLOWING
    }
}
