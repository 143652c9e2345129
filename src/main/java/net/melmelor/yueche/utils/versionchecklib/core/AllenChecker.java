/*
 * Puts a version-check parameter object in an intent extra and starts the service class it names.
 * The shared key is how the service and dialog screen read it back.
 */
package net.melmelor.yueche.utils.versionchecklib.core;

import android.content.Context;
import android.content.Intent;

/**
 * Starts a version check: the params' service runs it.
 */
public class AllenChecker {

    public static final String VERSION_PARAMS_KEY = "VERSION_PARAMS_KEY";

    public static void startVersionCheck(Context context, VersionParams versionParams) {
        Intent intent = new Intent(context, versionParams.getService());
        intent.putExtra(VERSION_PARAMS_KEY, versionParams);
        context.startService(intent);
    }
}
