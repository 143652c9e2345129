/*
 * First login step: asks the server how a phone number may sign in and opens the matching next
 * screen. When the view is set up, it also requests an anonymous client-credentials token and
 * stores the parsed client record in preferences. The next-step button acts only when a
 * TextWatcher-kept flag says the number passes PhoneUtils.isCellphone and the agreement box is
 * ticked. It then shows a progress dialog and sends the auth-type GET. The reply either blocks
 * login with a server message or routes to InputPasswordActivity for PASSWORD or InputCodeActivity
 * for CODE, passing the phone number and the type as extras.
 */
package net.melmelor.loginmodule.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.zjx.mylibrary.securitykeyboard.KeyboardTouchListener;
import com.zjx.mylibrary.securitykeyboard.KeyboardUtil;
import com.zjx.mylibrary.view.dialog.MDProgressDialog;

import java.util.HashMap;
import java.util.Map;

import net.melmelor.loginmodule.R;
import net.melmelor.loginmodule.base.BaseActivity;
import net.melmelor.loginmodule.been.AuthTypeEn;
import net.melmelor.loginmodule.been.ClientEn;
import net.melmelor.loginmodule.common.AcKey;
import net.melmelor.loginmodule.common.Constant;
import net.melmelor.loginmodule.http.LoginModuleRequest;
import net.melmelor.loginmodule.http.MyOkHttpCallBack;
import net.melmelor.loginmodule.http.NetUrl;
import net.melmelor.loginmodule.manager.ActivityManager;
import net.melmelor.loginmodule.parser.JSONParser;
import net.melmelor.loginmodule.sharepreference.SharePreferenceHelper;
import net.melmelor.loginmodule.utils.PhoneUtils;
import net.melmelor.loginmodule.utils.ToolsUtils;

public class LoginActivity extends BaseActivity {
    private EditText loginInputPhoneNumber;
    private TextView login_next_step;

    private ScrollView scrollView;
    private LinearLayout linearLayout;

    private KeyboardUtil keyboardUtil;

    /**
     * Mirrors whether the current text passes PhoneUtils.isCellphone. The button background is
     * switched at the same time, so the two always agree.
     */
    private boolean clickEnable;

    private CheckBox loginCheckbox;
    private TextView loginAggrement;

    private MDProgressDialog mdProgressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ActivityManager.addActivity(this);
        // Hands this activity to LoginModuleRequest, the helper that sends both requests in this
        // file.
        LoginModuleRequest.init(LoginActivity.this);
        loginInputPhoneNumber = (EditText) findViewById(R.id.login_inputPhoneNumber);
        login_next_step = (TextView) findViewById(R.id.login_next_step);
        loginCheckbox = (CheckBox) findViewById(R.id.login_checkbox);
        loginAggrement = (TextView) findViewById(R.id.login_aggrement);
        scrollView = (ScrollView) findViewById(R.id.login_scrollView);
        linearLayout = (LinearLayout) findViewById(R.id.login_LiLayout);
        initMoveKeyBoard();
    }

    @Override
    protected void initView() {
        // The client token request is sent as soon as the view is set up, with no dialog and
        // without waiting for user input.
        getaccessToken();
        mdProgressDialog = new MDProgressDialog(this);
    }

    @Override
    protected void initEvent() {
        loginInputPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Checked on every edit, so the flag follows the latest text; for example,
                // deleting one digit of a valid number turns the button off again.
                if (PhoneUtils.isCellphone(s.toString())) {
                    //符合规范
                    clickEnable = true;
                    login_next_step.setBackgroundResource(R.drawable.bg_login_loginbutton_2);
                } else {
                    clickEnable = false;
                    login_next_step.setBackgroundResource(R.drawable.bg_login_loginbutton);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        login_next_step.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With an invalid number the click does nothing. A valid number without the ticked
                // agreement box only gets a toast and sends no request.
                if (clickEnable) {
                    if (loginCheckbox.isChecked()) {
                        // The system soft keyboard is hidden before the progress dialog appears.
                        hideSoftInput();
                        mdProgressDialog.setLoadingMessage("正在获取登录...");
                        mdProgressDialog.show();
                        getUserAuthType(loginInputPhoneNumber.getText().toString());
                    } else {
                        toast("请同意《旅程约车平台服务协议》");
                    }
                }

            }
        });
        loginAggrement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(LoginActivity.this, AgreementActivity.class));

            }
        });
    }

    private void getUserAuthType(String phone) {
        // The version is joined with &, so userAuthTypeUrl must already end inside a query string
        // that expects the phone value. For phone P and version code 12, the URL ends with
        // P&versionCode=12.
        LoginModuleRequest.requestGetClient(NetUrl.getbaseIp() + NetUrl.userAuthTypeUrl + phone + "&versionCode=" + ToolsUtils.getVersionCode(this), new MyOkHttpCallBack(LoginActivity.this) {

            @Override
            public void backMessage200(final String res) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mdProgressDialog.dismiss();
                        // fastjson maps the body directly onto AuthTypeEn. The allow flag decides
                        // whether code is looked at at all.
                        AuthTypeEn authTypeEn = JSON.parseObject(res, AuthTypeEn.class);

                        //根据登录方式跳转到对应页面
                        String loginType = authTypeEn.getCode();

                        //不允许登录时提示原因
                        if (!authTypeEn.getAllow()) {
                            toast(authTypeEn.getMessage());
                        } else {
                            // A null code, or any value other than PASSWORD or CODE, leaves the
                            // user on this screen with only the dialog dismissed.
                            if (loginType != null) {
                                if (loginType.equals("PASSWORD")) {
                                    //密码
                                    Intent intent = new Intent(LoginActivity.this, InputPasswordActivity.class);
                                    // The number forwarded is read from the field when the reply
                                    // arrives, not taken from the phone argument the request was
                                    // built with.
                                    intent.putExtra(AcKey.to_InputPasswordActivity, loginInputPhoneNumber.getText().toString());
                                    intent.putExtra(AcKey.to_InputPasswordActivity_2, loginType);
                                    startActivity(intent);
                                } else if (loginType.equals("CODE")) {
                                    //验证码
                                    Intent intent = new Intent(LoginActivity.this, InputCodeActivity.class);
                                    intent.putExtra(AcKey.to_InputCodeActivity, loginInputPhoneNumber.getText().toString());
                                    intent.putExtra(AcKey.to_InputCodeActivity_2, loginType);
                                    startActivity(intent);
                                }
                            }
                        }
                    }
                });
            }


            @Override
            public void backMessageFail(final String res, int code) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The raw failure body is toasted as it is, and the code argument is not
                        // used.
                        toast(res);
                        mdProgressDialog.dismiss();
                    }
                });
            }
        });

    }


    /**
     * 匿名获取服务的accesstoken
     */
    private void getaccessToken() {

        Map<String, String> map = new HashMap<>();
        map.put("client_id", Constant.getClientid());
        // A client_credentials grant sends only the client id and no user data.
        map.put("grant_type", "client_credentials");

        //匿名方式请求
        LoginModuleRequest.requestPostAnonymous(map, NetUrl.getbaseIp() + NetUrl.accessTokenUrl, new MyOkHttpCallBack(LoginActivity.this) {

            @Override
            public void backMessage200(String res) {
                // Runs without runOnUiThread because it only parses the body and stores it in
                // preferences, with no view touched.
                ClientEn clientEn = JSONParser.getClientEn(res);
                SharePreferenceHelper.saveClient(clientEn);
            }

            @Override
            public void backMessageFail(final String res, int code) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        toast(res);
                    }
                });
            }

        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same back handling as in InputPasswordActivity: an open library keyboard takes the first
        // back press because super is skipped, and only a later press leaves the screen.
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
        // Built in onCreate, so onKeyDown can read keyboardUtil.isShow for the whole life of the
        // screen.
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
        loginInputPhoneNumber.setOnTouchListener(new KeyboardTouchListener(keyboardUtil, 2, -1));
    }

}
