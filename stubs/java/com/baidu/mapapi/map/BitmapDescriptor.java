// A plain stand-in for the Baidu map SDK's BitmapDescriptor: an icon for an overlay, which is not drawn here.
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
