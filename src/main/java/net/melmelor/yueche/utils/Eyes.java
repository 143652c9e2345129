package net.melmelor.yueche.utils;

import android.app.Activity;
import android.os.Build;
import android.view.View;

/**
 * Status bar in the given colour with dark icons (API 23 and up; below that the colour alone).
 */
public class Eyes {

    public static void setStatusBarLightMode(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
        if (Build.VERSION.SDK_INT >= 23) {
            View decor = activity.getWindow().getDecorView();
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
