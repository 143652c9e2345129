package net.melmelor.yueche.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import net.melmelor.yueche.R;

/**
 * Dialog with a title, a message, a confirm button and an optional cancel button. Each button
 * closes the dialog and then runs its listener, if any.
 */
public class PopupDialog extends Dialog {

    private PopupDialog(Context context) {
        super(context, R.style.CustomDialog);
        setContentView(R.layout.dialog_popup);
    }

    /**
     * cancelable lets back close the dialog, showCancel shows the cancel button and
     * cancelOnTouchOutside lets a tap beside the dialog close it.
     */
    public static PopupDialog create(Context context, String title, String message,
                                     String okText, View.OnClickListener okListener,
                                     String cancelText, View.OnClickListener cancelListener,
                                     boolean cancelable, boolean showCancel, boolean cancelOnTouchOutside) {
        PopupDialog dialog = new PopupDialog(context);
        ((TextView) dialog.findViewById(R.id.popup_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.popup_message)).setText(message);
        dialog.setButton(R.id.popup_ok, okText, okListener);
        if (showCancel) {
            dialog.setButton(R.id.popup_cancel, cancelText, cancelListener);
        } else {
            dialog.findViewById(R.id.popup_cancel).setVisibility(View.GONE);
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
        return dialog;
    }

    private void setButton(int id, String text, final View.OnClickListener listener) {
        TextView button = (TextView) findViewById(id);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}
