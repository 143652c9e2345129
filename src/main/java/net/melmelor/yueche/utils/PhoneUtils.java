/*
 * Phone helpers that each work through the given context or activity and keep no state.
 */
package net.melmelor.yueche.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.WindowManager;

/**
 * 手机相关: the app's version name, dialling a number, the screen's brightness.
 */
public class PhoneUtils {

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // Returns an empty string, not null, when the package manager cannot find the app's
            // own package.
            return "";
        }
    }

    /**
     * Opens the dialler with the number.
     */
    public static void callPhone(Context context, String phoneNum) {
        // ACTION_DIAL only fills in the number, and the user still presses call, so no call
        // permission is involved.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNum));
        // NEW_TASK lets a non-activity context, such as the application, start the dialler.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Brightness of this screen, 0 to 255.
     */
    public static void setLight(Activity context, int brightness) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // Maps 0 to 255 onto the window's 0 to 1 scale, e.g. 128 gives about 0.502. The setting
        // applies to this window only.
        lp.screenBrightness = brightness / 255f;
        context.getWindow().setAttributes(lp);
    }
}
