// A plain stand-in for the Baidu map SDK's Overlay: something placed on the map.
package com.baidu.mapapi.map;

public abstract class Overlay {

    /**
     * The drawing order does not matter where nothing is drawn.
     */
    public void setZIndex(int zIndex) {
    }
}
