package net.melmelor.yueche.widget;

import android.app.Dialog;
import android.content.Context;

import net.melmelor.yueche.R;

/**
 * Loading dialog: a spinner over the text tv_load_dialog. Back closes it; a tap beside it does not.
 */
public class LoadDialog extends Dialog {

    public LoadDialog(Context context, int theme) {
        super(context, theme);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
