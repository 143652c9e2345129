package net.melmelor.yueche.ui.activity;

import net.melmelor.yueche.utils.versionchecklib.core.VersionDialogActivity;

// placeholder until branch screens
public class CustomVersionDialogActivity extends VersionDialogActivity {
    public static int customVersionDialogIndex;
    public static boolean isCustomDownloading;
}
