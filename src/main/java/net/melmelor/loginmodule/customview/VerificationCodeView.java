/*
 * A numeric code field capped at CODE_LENGTH characters that hands its full text to a listener
 * whenever it reaches that length.
 */
package net.melmelor.loginmodule.customview;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * 验证码输入框：输满 CODE_LENGTH 位数字时调用 onComplete
 */
public class VerificationCodeView extends AppCompatEditText {

    public static final int CODE_LENGTH = 6;

    private OnCodeFinishListener onCodeFinishListener;

    /**
     * Only this two-argument constructor exists, the one used when the view is inflated from a
     * layout.
     */
    public VerificationCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_NUMBER);
        // setFilters replaces any filters set from XML, such as android:maxLength, with this
        // single length cap.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(CODE_LENGTH)});
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Fires on every change that leaves exactly six characters, so deleting one digit
                // and typing it again reports the code a second time. A change made while no
                // listener is set is dropped.
                if (s.length() == CODE_LENGTH && onCodeFinishListener != null) {
                    onCodeFinishListener.onComplete(s.toString());
                }
            }
        });
    }

    public void setOnCodeFinishListener(OnCodeFinishListener onCodeFinishListener) {
        this.onCodeFinishListener = onCodeFinishListener;
    }

    public interface OnCodeFinishListener {
        void onComplete(String content);
    }
}
