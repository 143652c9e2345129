/*
 * Lets the user set one password for the account and sends it to the server. onCreate finds the
 * views and builds the secure keyboard helper, while the BaseActivity overrides initView and
 * initEvent set the title and attach the listeners. The text watcher keeps clickEnable and the
 * confirm button's background in step with whether the field is empty. The confirm click checks
 * the text with ToolsUtils.getIsPassword before setPassword passes it to
 * LoginModuleRequest.requestPatchUserToken. A 200 reply, or a 204 delivered to the failure
 * callback, shows a toast and calls ActivityManager.removeAll.
 */
package net.melmelor.loginmodule.view.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zjx.mylibrary.securitykeyboard.KeyboardTouchListener;
import com.zjx.mylibrary.securitykeyboard.KeyboardUtil;

import java.util.HashMap;
import java.util.Map;

import net.melmelor.loginmodule.R;
import net.melmelor.loginmodule.base.BaseActivity;
import net.melmelor.loginmodule.http.LoginModuleRequest;
import net.melmelor.loginmodule.http.MyOkHttpCallBack;
import net.melmelor.loginmodule.http.NetUrl;
import net.melmelor.loginmodule.manager.ActivityManager;
import net.melmelor.loginmodule.utils.ToolsUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SettingPasswordActivity extends BaseActivity {

    private TextView baseToolbarTitle;
    private LinearLayout baseToolbarBack;
    private EditText settingpasswordInputpassword;
    private ImageView settingpasswordPasswordVisible;
    private TextView settingpasswordSure;
    /**
     * Built in initMoveKeyBoard during onCreate and read by onKeyDown, so it is null until
     * onCreate has run.
     */
    private KeyboardUtil keyboardUtil;
    //设置登录按钮的状态：默认false，不能点击
    private boolean clickEnable;
    private ScrollView scrollView;
    private LinearLayout linearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting_password);
        // Registers this screen with ActivityManager, whose removeAll runs after a successful save
        // and again in onDestroy.
        ActivityManager.addActivity(this);
        baseToolbarTitle = (TextView) findViewById(R.id.base_toolbar_title);
        baseToolbarBack = (LinearLayout) findViewById(R.id.base_toolbar_back);
        settingpasswordInputpassword = (EditText) findViewById(R.id.settingpassword_inputpassword);
        settingpasswordPasswordVisible = (ImageView) findViewById(R.id.settingpassword_passwordVisible);
        settingpasswordSure = (TextView) findViewById(R.id.settingpassword_sure);
        scrollView = (ScrollView) findViewById(R.id.settingpassword_scrollView);
        linearLayout = (LinearLayout) findViewById(R.id.settingpassword_LiLayout);
        // Must come after the lookups above, because it hands linearLayout, scrollView and the
        // password field to the keyboard helper, and they would still be null if it ran earlier.
        initMoveKeyBoard();
    }

    @Override
    protected void initView() {
        baseToolbarTitle.setText("设置旅程统一密码");
    }

    @Override
    protected void initEvent() {
        // 监听 返回 事件
        baseToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only finishes this screen; onDestroy then runs ActivityManager.removeAll.
                finish();
            }
        });
        //监听密码编辑框，并改变登录按钮状态
        settingpasswordInputpassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //判断是否有值
                if (!TextUtils.isEmpty(s.toString())) {
                    clickEnable = true;
                    //按钮可以点击
                    settingpasswordSure.setBackgroundResource(R.drawable.bg_login_loginbutton_2);
                } else {
                    clickEnable = false;
                    //按钮不能点击
                    settingpasswordSure.setBackgroundResource(R.drawable.bg_login_loginbutton);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        //密码显隐监听
        settingpasswordPasswordVisible.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Pressing the icon shows the password as plain text and releasing it masks the
                // text again; other actions such as ACTION_MOVE leave the current state.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        settingpasswordInputpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());//显示密码
                        settingpasswordPasswordVisible.setImageResource(R.mipmap.ic_login_open_eyes);
                        break;
                    case MotionEvent.ACTION_UP:
                        settingpasswordInputpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());//隐藏密码
                        settingpasswordPasswordVisible.setImageResource(R.mipmap.ic_login_down_eyes);
                        break;
                }
                // Returning true consumes ACTION_DOWN, which is what lets this view receive the
                // later ACTION_UP that masks the text again.
                return true;
            }

        });

        //点击登录按钮时判断
        settingpasswordSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On failure a toast is built from the prefix plus the inputPasswordNotions
                // string, and no request is sent.
                if (ToolsUtils.getIsPassword(settingpasswordInputpassword.getText().toString())) {
                    //正确输入密码

                    //设置统一密码
                    setPassword(settingpasswordInputpassword.getText().toString());

                } else {
                    toast("密码" + getString(R.string.inputPasswordNotions));
                }
            }
        });

    }

    /**
     * 设置统一密码
     */
    private void setPassword(String password) {
        // The header map is passed empty, and the body carries the change as a key/value pair; for
        // example, typing abc123 gives {"key":"password","value":"abc123"}.
        Map<String, String> map = new HashMap<>();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("key", "password");
            jsonObject.put("value", password);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The URL joins NetUrl.getbaseIp with userPasswordUrl, and the body is declared as UTF-8
        // JSON.
        LoginModuleRequest.requestPatchUserToken(map, jsonObject.toString(),
                "application/json; charset=utf-8", NetUrl.getbaseIp() + NetUrl.userPasswordUrl, new MyOkHttpCallBack(this) {
                    @Override
                    public void backMessage200(String res) {
                        // Wrapped in runOnUiThread because the toast and removeAll touch the UI,
                        // and the callback is not assumed to arrive on the main thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                toast("设置成功");
                                ActivityManager.removeAll();
                            }
                        });
                    }

                    @Override
                    public void backMessageFail(String res, final int code) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A 204 reaching the failure callback is treated like the 200
                                // path; any other code does nothing in this method, so the screen
                                // stays open with no message from here.
                                switch (code) {
                                    case 204:
                                        toast("修改成功");
                                        ActivityManager.removeAll();
                                        break;
                                }
                            }
                        });
                    }
                });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
//如果带EditText的Activity，点击返回键的时候关闭EditText的输入
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // Only the first event of a press (repeat count 0) is handled here, and held-key
            // repeats go to super. While the secure keyboard is showing, that press closes the
            // system keyboard, all custom keyboards and their layout without calling super, so the
            // activity stays open. A later press reaches super and finishes normally.
            if (keyboardUtil.isShow) {
                keyboardUtil.hideSystemKeyBoard();
                keyboardUtil.hideAllKeyBoard();
                keyboardUtil.hideKeyboardLayout();
                return false;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }


    //移动输入所有键盘

    private void initMoveKeyBoard() {
        keyboardUtil = new KeyboardUtil(this, linearLayout, scrollView);
        // Both the state-change and the input-finished listeners have empty bodies, so keyboard
        // events do no extra work on this screen.
        keyboardUtil.setKeyBoardStateChangeListener(new KeyboardUtil.KeyBoardStateChangeListener() {
            @Override
            public void KeyBoardStateChange(int state, EditText editText) {

            }
        });
        keyboardUtil.setInputOverListener(new KeyboardUtil.InputFinishListener() {
            @Override
            public void inputHasOver(int onclickType, EditText inputEditText) {

            }
        });

        //给密码框设置安全键盘触摸监听
        settingpasswordInputpassword.setOnTouchListener( new KeyboardTouchListener(keyboardUtil, 6, -1));

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs the same ActivityManager.removeAll used after a successful save, so leaving by the
        // back key or the toolbar also triggers it.
        ActivityManager.removeAll();
    }
}
