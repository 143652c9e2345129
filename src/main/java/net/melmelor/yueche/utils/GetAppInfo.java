/*
 * Filters a given package list down to the map apps and turns each match into an AppItem holding
 * its package name and its display label.
 */
package net.melmelor.yueche.utils;

import android.content.Context;
import android.content.pm.PackageInfo;

import java.util.ArrayList;
import java.util.List;

import net.melmelor.yueche.bean.AppItem;

/**
 * Picks the installed map apps (Tencent, Gaode, Baidu) out of the installed packages for the
 * navigation dialog.
 */
public class GetAppInfo {

    private static final String[] MAP_PACKAGES = {"com.tencent.map", "com.autonavi.minimap", "com.baidu.BaiduMap"};

    private final Context context;
    private final List<PackageInfo> packageInfos;

    public GetAppInfo(Context context, List<PackageInfo> packageInfos) {
        this.context = context;
        this.packageInfos = packageInfos;
    }

    public List<AppItem> getApps() {
        List<AppItem> apps = new ArrayList<>();
        // The result keeps the order of the given list, and packages that match none of the names
        // are simply dropped.
        for (PackageInfo info : packageInfos) {
            for (String map : MAP_PACKAGES) {
                // The test is contains, not equals, so a package whose name merely includes one of
                // these strings, such as com.baidu.BaiduMap.x, also matches.
                if (info.packageName.contains(map)) {
                    AppItem item = new AppItem();
                    item.setPackageName(info.packageName);
                    // When the package info carries no application info, the package name serves
                    // as the label.
                    item.setAppName(info.applicationInfo == null ? info.packageName
                            : String.valueOf(info.applicationInfo.loadLabel(context.getPackageManager())));
                    apps.add(item);
                }
            }
        }
        return apps;
    }
}
