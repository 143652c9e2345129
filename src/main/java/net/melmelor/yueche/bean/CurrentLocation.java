/*
 * Keeps one shared, mutable position and timestamp in static fields, all starting at zero.
 */
package net.melmelor.yueche.bean;

/**
 * 记录当前所在经纬度信息
 */
public class CurrentLocation {
    public static double longitude = 0;
    public static double latitude = 0;
    public static long locTime = 0;
}
