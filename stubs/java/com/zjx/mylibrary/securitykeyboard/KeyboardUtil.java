// A small replacement of com.zjx.mylibrary's KeyboardUtil: a key grid built in code below the root layout that types into the touched EditText (type 2: digits and done, type 6: letters and digits).
package com.zjx.mylibrary.securitykeyboard;

import android.content.Context;
import android.text.Editable;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class KeyboardUtil {

    private static final int LETTERS_AND_DIGITS = 6;

    private static final String[] NUM_ROWS = {"123", "456", "789", "⌫0✓"};
    private static final String[] ABC_ROWS = {"1234567890", "qwertyuiop", "asdfghjkl", "⇧zxcvbnm⌫", "✓"};

    public boolean isShow;

    private final Context context;
    private final LinearLayout root;
    private final ScrollView scrollView;
    private final LinearLayout keyboardLayout;
    private EditText editText;
    private int type;
    private boolean upperCase;
    private KeyBoardStateChangeListener keyBoardStateChangeListener;
    private InputFinishListener inputOverListener;

    public KeyboardUtil(Context context, LinearLayout root, ScrollView scrollView) {
        this.context = context;
        this.root = root;
        this.scrollView = scrollView;
        keyboardLayout = new LinearLayout(context);
        keyboardLayout.setOrientation(LinearLayout.VERTICAL);
        keyboardLayout.setVisibility(View.GONE);
        root.addView(keyboardLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    public void setKeyBoardStateChangeListener(KeyBoardStateChangeListener listener) {
        keyBoardStateChangeListener = listener;
    }

    public void setInputOverListener(InputFinishListener listener) {
        inputOverListener = listener;
    }

    void showKeyBoardLayout(EditText editText, int type, int scrollTo) {
        this.editText = editText;
        this.type = type;
        hideSystemKeyBoard();
        buildKeys();
        keyboardLayout.setVisibility(View.VISIBLE);
        isShow = true;
        if (scrollTo >= 0) {
            scrollView.smoothScrollTo(0, scrollTo);
        }
        if (keyBoardStateChangeListener != null) {
            keyBoardStateChangeListener.KeyBoardStateChange(1, editText);
        }
    }

    private void buildKeys() {
        keyboardLayout.removeAllViews();
        for (String row : type == LETTERS_AND_DIGITS ? ABC_ROWS : NUM_ROWS) {
            LinearLayout line = new LinearLayout(context);
            for (int i = 0; i < row.length(); i++) {
                final String key = String.valueOf(row.charAt(i));
                Button button = new Button(context);
                button.setText(upperCase ? key.toUpperCase() : key);
                button.setAllCaps(false);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        press(key);
                    }
                });
                line.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
            }
            keyboardLayout.addView(line);
        }
    }

    private void press(String key) {
        Editable text = editText.getText();
        int start = Math.max(editText.getSelectionStart(), 0);
        int end = Math.max(editText.getSelectionEnd(), 0);
        if (key.equals("✓")) {
            hideKeyboardLayout();
            if (inputOverListener != null) {
                inputOverListener.inputHasOver(type, editText);
            }
        } else if (key.equals("⇧")) {
            upperCase = !upperCase;
            buildKeys();
        } else if (key.equals("⌫")) {
            if (start != end) {
                text.delete(Math.min(start, end), Math.max(start, end));
            } else if (start > 0) {
                text.delete(start - 1, start);
            }
        } else {
            text.replace(Math.min(start, end), Math.max(start, end), upperCase ? key.toUpperCase() : key);
        }
    }

    public void hideSystemKeyBoard() {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(root.getWindowToken(), 0);
    }

    public void hideAllKeyBoard() {
        keyboardLayout.removeAllViews();
    }

    public void hideKeyboardLayout() {
        keyboardLayout.setVisibility(View.GONE);
        isShow = false;
        if (keyBoardStateChangeListener != null) {
            keyBoardStateChangeListener.KeyBoardStateChange(0, editText);
        }
    }

    public interface KeyBoardStateChangeListener {
        void KeyBoardStateChange(int state, EditText editText);
    }

    public interface InputFinishListener {
        void inputHasOver(int onclickType, EditText editText);
    }
}
