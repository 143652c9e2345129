// A small replacement of com.zjx.mylibrary's KeyboardTouchListener: touching the EditText opens the KeyboardUtil key grid for it.
package com.zjx.mylibrary.securitykeyboard;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

public class KeyboardTouchListener implements View.OnTouchListener {

    private final KeyboardUtil keyboardUtil;
    private final int keyboardType;
    private final int scrollTo;

    public KeyboardTouchListener(KeyboardUtil keyboardUtil, int keyboardType, int scrollTo) {
        this.keyboardUtil = keyboardUtil;
        this.keyboardType = keyboardType;
        this.scrollTo = scrollTo;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        EditText editText = (EditText) v;
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            editText.setShowSoftInputOnFocus(false);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            keyboardUtil.showKeyBoardLayout(editText, keyboardType, scrollTo);
        }
        return false;
    }
}
