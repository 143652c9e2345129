// A small replacement of com.zjx.mylibrary's MDProgressDialog: a dialog with a spinner and the loading message.
package com.zjx.mylibrary.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class MDProgressDialog extends Dialog {

    private final TextView message;

    public MDProgressDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        message = new TextView(context);
        message.setPadding(padding, 0, 0, 0);
        layout.addView(message);
        setContentView(layout);
        setCancelable(false);
    }

    public void setLoadingMessage(String text) {
        message.setText(text);
    }
}
