/*
 * Drives a resend countdown on the given TextView once start() is called. While it ticks, the view
 * is unclickable, uses the second background and colour, and shows the seconds left. onFinish
 * restores the send label, the first style and clickability.
 */
package net.melmelor.loginmodule.customview;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import net.melmelor.loginmodule.R;

public class TimeButton extends CountDownTimer {

    private Context context;
    private TextView mtextView;

    public TimeButton(Context context, long millisInFuture, long countDownInterval,TextView textView) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.mtextView = textView;
    }

    @Override
    public void onFinish() {
        mtextView.setText("发送短信");
        mtextView.setBackgroundResource(R.drawable.bg_login_codebutton);
        mtextView.setTextColor(ContextCompat.getColor(context, R.color.color_login_txt_5));
        mtextView.setClickable(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mtextView.setClickable(false);
        mtextView.setBackgroundResource(R.drawable.bg_login_codebutton_2);
        mtextView.setTextColor(ContextCompat.getColor(context, R.color.color_login_txt_2));
        // Integer division truncates, so 59999 ms left shows 59.
        mtextView.setText((millisUntilFinished / 1000) + "后重发短信");

    }
}
