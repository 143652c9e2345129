// A plain stand-in for the Baidu map SDK's MapStatusUpdate: the move to a status, which is not drawn here.
package com.baidu.mapapi.map;

public class MapStatusUpdate {
}
