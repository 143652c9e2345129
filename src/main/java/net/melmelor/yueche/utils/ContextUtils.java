/*
 * Reads the screen size in pixels from the display metrics of the context's resources, afresh on
 * each call, with nothing cached.
 */
package net.melmelor.yueche.utils;

import android.content.Context;

/**
 * 屏幕尺寸工具类
 */
public class ContextUtils {

    /**
     * 屏幕宽度(px)
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度(px)
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
