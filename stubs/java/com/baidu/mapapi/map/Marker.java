// A plain stand-in for the Baidu map SDK's Marker: a point on the map, kept and not drawn.
package com.baidu.mapapi.map;

public class Marker extends Overlay {
}
