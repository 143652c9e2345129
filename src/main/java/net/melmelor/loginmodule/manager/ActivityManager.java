/*
 * Keeps a static list of the login screens so removeAll can finish them all together.
 */
package net.melmelor.loginmodule.manager;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录模块的界面，removeAll 一起关闭
 */
public class ActivityManager {

    private static List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeAll() {
        // The list is copied and emptied first, so it holds no screen once this returns.
        List<Activity> all = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : all) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
