/*
 * Builds a LoadDialog for the activity in the CustomDialog2 style, a new instance on each call.
 */
package net.melmelor.yueche.utils;

import android.app.Activity;
import android.app.Dialog;

import net.melmelor.yueche.R;
import net.melmelor.yueche.widget.LoadDialog;

/**
 * 加载对话框
 */
public class DialogHelper {

    public static Dialog getLoadingDialog(Activity activity) {
        return new LoadDialog(activity, R.style.CustomDialog2);
    }
}
