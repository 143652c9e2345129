/*
 * Small shared helpers: logging and toasts, a touch test for hiding the keyboard, the app's
 * version code and a password rule.
 */
package net.melmelor.loginmodule.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class ToolsUtils {

    public static void logv(String msg, int i) {
        Log.v("loginmodule", msg);
    }

    public static void toast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 焦点在输入框上，且点在输入框外面时为 true
     */
    public static boolean isShouldHideInput(View v, MotionEvent event) {
        // Only an EditText is tested, against strict bounds. For a view at (100,200) sized 300×50,
        // a touch at x 100 counts as outside and gives true, while (150,220) gives false.
        if (v instanceof EditText) {
            int[] location = {0, 0};
            v.getLocationInWindow(location);
            return !(event.getX() > location[0] && event.getX() < location[0] + v.getWidth()
                    && event.getY() > location[1] && event.getY() < location[1] + v.getHeight());
        }
        return false;
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A missing package gives 0 instead of an exception.
            return 0;
        }
    }

    /**
     * 密码：6-16 位，字母和数字都要有
     */
    public static boolean getIsPassword(String password) {
        // The lookaheads need one digit and one letter anywhere, and the class allows only ASCII
        // letters and digits: "abc123" passes, while "abcdef" and "abc-123" fail.
        return password != null && password.matches("^(?=.*[0-9])(?=.*[A-Za-z])[0-9A-Za-z]{6,16}$");
    }
}
