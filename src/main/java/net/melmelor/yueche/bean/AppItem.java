package net.melmelor.yueche.bean;

/**
 * An installed app offered for navigation: its name is listed, its package name picks the app.
 */
public class AppItem {
    private String appName;
    private String packageName;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
