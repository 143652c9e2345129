/*
 * Base for the login module's screens. onCreate tints the status bar and sets the entry animation.
 * onStart prepares the shared-preference helper, then calls the subclass's initView and initEvent
 * in that order. Touch dispatch hides the soft keyboard when a press lands where
 * ToolsUtils.isShouldHideInput says it should.
 */
package net.melmelor.loginmodule.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import net.melmelor.loginmodule.R;
import net.melmelor.loginmodule.sharepreference.SharePreferenceHelper;
import net.melmelor.loginmodule.utils.StatusBarCompatUtils;
import net.melmelor.loginmodule.utils.ToolsUtils;

public abstract class BaseActivity extends AppCompatActivity {

    public static final String BROADCAST_RECEIVE = "login.token";// 广播

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //沉浸式状态栏
        StatusBarCompatUtils.compat(this, ContextCompat.getColor(this,R.color.color_login_bg_2));

        // Called in onCreate, this applies to the transition that opened this activity, so every
        // subclass gets the same entry animation without making its own call.
        overridePendingTransition(R.anim.login_leftin, R.anim.login_stay);// activity跳转动画
    }

    @Override
    protected void onStart() {
        super.onStart();

        // This runs before initView and initEvent so that code in them can use the helper. Because
        // onStart repeats each time the activity becomes visible again, both init methods run on
        // every return, not only once.
        SharePreferenceHelper.initSharePreference(this);

        initView();

        initEvent();
    }

    protected abstract void initView();
    protected abstract void initEvent();

    /**
     * 吐出
     */
    public void toast(String hint) {
        ToolsUtils.toast(this, hint);
    }

    /**
     * 打印log
     */
    public void log(String msg) {
        ToolsUtils.logv(msg,0);
    }

    //隐藏软键盘
    public void hideSoftInput() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (this.getCurrentFocus() != null)
            imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
    }

    //点击空白处自动隐藏软键盘
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only a press-down is checked for hiding the keyboard, and it still goes through the
        // normal activity dispatch. Every other action goes straight to the window and, if no view
        // consumes it, to onTouchEvent.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // 获得当前得到焦点的View，一般情况下就是EditText（特殊情况就是轨迹求或者实体案件会移动焦点）
            View v = getCurrentFocus();
            if (ToolsUtils.isShouldHideInput(v, ev)) {
                InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            return super.dispatchTouchEvent(ev);
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /*自动显示输入键盘*/
    public void showInputMethod(){
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) this
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(getCurrentFocus(), 0);
        }
    }

}
