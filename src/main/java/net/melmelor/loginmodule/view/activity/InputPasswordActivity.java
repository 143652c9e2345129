/*
 * Second login step: takes the phone number and login type passed in by the intent, lets the user
 * type a password on the library keyboard, and exchanges them for a user token with a
 * password-grant POST. The next-step button works only while a TextWatcher keeps the clickEnable
 * flag true and both intent values are present. On success, the parsed login is saved to
 * preferences and forwarded through an implicit intent, and the activities registered with
 * ActivityManager are cleared. On failure, the server's detail text is toasted. The
 * forgot-password link passes the same phone number on to the code screen.
 */
package net.melmelor.loginmodule.view.activity;

import android.content.Intent;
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
import com.zjx.mylibrary.view.dialog.MDProgressDialog;

import java.util.HashMap;
import java.util.Map;

import net.melmelor.loginmodule.R;
import net.melmelor.loginmodule.base.BaseActivity;
import net.melmelor.loginmodule.been.UserLoginEn;
import net.melmelor.loginmodule.common.AcKey;
import net.melmelor.loginmodule.common.Constant;
import net.melmelor.loginmodule.http.LoginModuleRequest;
import net.melmelor.loginmodule.http.MyOkHttpCallBack;
import net.melmelor.loginmodule.http.NetUrl;
import net.melmelor.loginmodule.manager.ActivityManager;
import net.melmelor.loginmodule.parser.JSONParser;
import net.melmelor.loginmodule.sharepreference.SharePreferenceHelper;

public class InputPasswordActivity extends BaseActivity {
    private TextView baseToolbarTitle;
    private LinearLayout baseToolbarBack;
    private ImageView inputpasswordPasswordVisible;
    private TextView inputpasswordNextStep;
    private EditText inputpasswordInputpassword;
    private TextView inputpasswordForgetpassword;

    private ScrollView scrollView;
    private LinearLayout linearLayout;

    private KeyboardUtil keyboardUtil;
    /**
     * True only while the password field is non-empty. The next-step click checks this flag
     * instead of reading the field again.
     */
    private boolean clickEnable;

    /**
     * Both values are read from the launching intent in initView and stay null if an extra is
     * missing, which blocks the next-step click.
     */
    private String mPhone;//手机号
    private String mLoginType;//loginType

    /**
     * Created in initView and shown for the whole token request. Both response paths dismiss it on
     * the UI thread.
     */
    private MDProgressDialog mdProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_password);
        // Registers this screen with ActivityManager, whose removeAll is called once login
        // succeeds.
        ActivityManager.addActivity(this);
        baseToolbarTitle = (TextView) findViewById(R.id.base_toolbar_title);
        baseToolbarBack = (LinearLayout) findViewById(R.id.base_toolbar_back);
        inputpasswordPasswordVisible = (ImageView) findViewById(R.id.inputpassword_passwordVisible);
        inputpasswordNextStep = (TextView) findViewById(R.id.inputpassword_next_step);
        inputpasswordInputpassword = (EditText) findViewById(R.id.inputpassword_inputpassword);
        inputpasswordForgetpassword = (TextView) findViewById(R.id.inputpassword_forgetpassword);
        scrollView = (ScrollView) findViewById(R.id.inputpassword_scrollView);
        linearLayout = (LinearLayout) findViewById(R.id.inputpassword_LiLayout);
        // Needs scrollView, linearLayout and the password field found above, because the keyboard
        // helper is built from the first two and bound to the third.
        initMoveKeyBoard();
    }

    @Override
    protected void initView() {
        baseToolbarTitle.setText("输入登录密码");
        // LoginActivity writes these extras on its PASSWORD route: the phone number as typed and
        // the login type code, which is later appended to the token URL.
        mPhone = getIntent().getStringExtra(AcKey.to_InputPasswordActivity);
        mLoginType = getIntent().getStringExtra(AcKey.to_InputPasswordActivity_2);

        mdProgressDialog = new MDProgressDialog(this);

    }

    @Override
    protected void initEvent() {
        inputpasswordInputpassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text counts as valid, with no length or character rule, so a
                // single character enables the button.
                if (!TextUtils.isEmpty(s.toString())) {
                    //符合规范
                    clickEnable = true;
                    inputpasswordNextStep.setBackgroundResource(R.drawable.bg_login_loginbutton_2);
                } else {
                    clickEnable = false;
                    inputpasswordNextStep.setBackgroundResource(R.drawable.bg_login_loginbutton);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        baseToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        inputpasswordNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the field is empty or either intent extra was absent, a click does nothing:
                // no dialog and no request.
                if (clickEnable && mPhone != null && mLoginType != null) {
                    mdProgressDialog.setLoadingMessage("登录中...");
                    mdProgressDialog.show();
                    //执行登录流程
                    getUserTokenUrl(inputpasswordInputpassword.getText().toString());
                }

            }
        });
        // Hold to reveal: the password is shown in plain text on ACTION_DOWN and masked again on
        // ACTION_UP or ACTION_CANCEL. Returning true consumes the touch, so this view keeps
        // receiving the later events of the gesture.
        inputpasswordPasswordVisible.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN://按下
                        inputpasswordInputpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                        inputpasswordPasswordVisible.setImageResource(R.mipmap.ic_login_open_eyes);
                        break;
                    case MotionEvent.ACTION_UP://抬起
                    case MotionEvent.ACTION_CANCEL:
                        inputpasswordInputpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                        inputpasswordPasswordVisible.setImageResource(R.mipmap.ic_login_down_eyes);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        inputpasswordForgetpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The login type is fixed to CODE here, matching how LoginActivity opens the code
                // screen for a CODE account. This screen is not finished, so back returns to it.
                Intent intent = new Intent(InputPasswordActivity.this, InputCodeActivity.class);
                intent.putExtra(AcKey.to_InputCodeActivity, mPhone);
                intent.putExtra(AcKey.to_InputCodeActivity_2, "CODE");
                startActivity(intent);
            }
        });
    }

    /**
     * 获取userToken
     */
    private void getUserTokenUrl(String passwordstr) {
        // Form fields for a password grant: client_id from Constant, the phone number as username,
        // the fixed scope login and the raw password. The URL is base IP + userTokenUrl +
        // mLoginType with no separator, so for a PASSWORD account the text PASSWORD ends the URL.
        Map<String, String> map = new HashMap<>();
        map.put("client_id", Constant.getClientid());
        map.put("grant_type", "password");
        map.put("username", mPhone);
        map.put("scope", "login");
        map.put("password", passwordstr);

        //匿名方式请求
        LoginModuleRequest.requestPostAnonymous(map, NetUrl.getbaseIp() + NetUrl.userTokenUrl + mLoginType, new MyOkHttpCallBack(InputPasswordActivity.this) {
            // Receives the response body. The work is posted with runOnUiThread because it
            // dismisses the dialog, shows a toast and starts activities.
            @Override
            public void backMessage200(final String res) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mdProgressDialog.dismiss();
                        // The parsed login is saved first. It is then sent on as a Serializable
                        // extra under userLoginEn, with the phone number under mPhone, to
                        // whichever activity answers the implicit intent.
                        UserLoginEn userLoginEn = JSONParser.getUserLoginEn(res);
                        SharePreferenceHelper.saveUserLogin(userLoginEn);
                        toast("登录成功");
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("userLoginEn", userLoginEn);
                        bundle.putString("mPhone", mPhone);
                        Intent intent = new Intent();
                        // This is an implicit intent. Some activity must declare an intent filter
                        // with the action "melmelor.login" and the DEFAULT category, or
                        // startActivity throws ActivityNotFoundException.
                        intent.setAction("melmelor.login");
                        intent.addCategory(Intent.CATEGORY_DEFAULT);
                        intent.putExtras(bundle);
                        startActivity(intent);

                        // Runs after startActivity, so the next screen is already requested before
                        // the registered activities are removed and this one finishes.
                        ActivityManager.removeAll();
                        finish();

                    }
                });
            }

            // The code argument is not read, so every failure status is handled the same way.
            @Override
            public void backMessageFail(final String res, int code) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mdProgressDialog.dismiss();
                        // The "detail" field of a JSON failure body is the text shown to the user;
                        // a body that isn't JSON shows 未知错误.
                        String detail = JSONParser.getValue(res, "detail");
                        toast(detail == null ? "未知错误" : detail);
                    }
                });

            }
        });


    }


    /**
     * The first non-repeated back press while the library keyboard is up only closes it. Returning
     * false without calling super skips Activity's back-key tracking, so onBackPressed is not
     * reached and the screen stays. Repeated back presses, a back press with the keyboard closed,
     * and all other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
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

    private void initMoveKeyBoard() {
        // The helper gets the content layout and its scroll view. Its isShow field is what
        // onKeyDown checks before closing the keyboard.
        keyboardUtil = new KeyboardUtil(this, linearLayout, scrollView);
        //设置软键盘显示、隐藏状态监听
        keyboardUtil.setKeyBoardStateChangeListener(new KeyboardUtil.KeyBoardStateChangeListener() {
            @Override
            public void KeyBoardStateChange(int state, EditText editText) {

            }
        });
        //设置键盘输入结束的监听
        keyboardUtil.setInputOverListener(new KeyboardUtil.InputFinishListener() {
            @Override
            public void inputHasOver(int onclickType, EditText editText) {
            }
        });
        //为该EditText绑定键盘
        inputpasswordInputpassword.setOnTouchListener(new KeyboardTouchListener(keyboardUtil, 6, -1));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
