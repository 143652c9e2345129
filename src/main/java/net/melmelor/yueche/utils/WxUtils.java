/*
 * Checks for WeChat by asking the package manager for its package info. Found means installed; a
 * name-not-found error means not installed.
 */
package net.melmelor.yueche.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 微信工具类
 */
public class WxUtils {

    /**
     * Whether WeChat is installed.
     */
    public static boolean isInstalled(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.tencent.mm", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
