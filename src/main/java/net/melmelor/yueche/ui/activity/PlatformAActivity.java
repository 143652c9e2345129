package net.melmelor.yueche.ui.activity;

import android.app.Activity;

// placeholder until branch screens
public class PlatformAActivity extends Activity {
}
