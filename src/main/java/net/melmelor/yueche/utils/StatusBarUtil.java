package net.melmelor.yueche.utils;

import android.app.Activity;
import android.graphics.Color;

/**
 * Status bar colour of a screen.
 */
public class StatusBarUtil {

    public static void setColorNoTranslucent(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    /**
     * The colour with the given alpha (0 to 255).
     */
    public static void setColorForSwipeBack(Activity activity, int color, int statusBarAlpha) {
        activity.getWindow().setStatusBarColor(Color.argb(statusBarAlpha, Color.red(color), Color.green(color), Color.blue(color)));
    }
}
