// A plain stand-in for the Baidu map SDK's MapStatusUpdate: carries the status the map moves to.
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    final MapStatus mMapStatus;

    MapStatusUpdate(MapStatus mapStatus) {
        mMapStatus = mapStatus;
    }
}
