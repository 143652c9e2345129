/*
 * Runs the SMS-code step of login: it sends a code to the phone number passed in the Intent,
 * checks the code the user types, then exchanges the phone and code for a user token. The calls
 * chain in a fixed order. codeSend stores mSymbol from the server reply, and the code view
 * triggers checkCode only once mSymbol is set. A passed check calls getUserTokenUrl, which needs
 * both mSymbol and the typed code. On success the token is saved, a screen found by Intent action
 * receives it, and the password-setting screen opens.
 */
package net.melmelor.loginmodule.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;


import java.util.HashMap;
import java.util.Map;

import net.melmelor.loginmodule.R;
import net.melmelor.loginmodule.base.BaseActivity;
import net.melmelor.loginmodule.been.UserLoginEn;
import net.melmelor.loginmodule.common.AcKey;
import net.melmelor.loginmodule.common.Constant;
import net.melmelor.loginmodule.customview.TimeButton;
import net.melmelor.loginmodule.customview.VerificationCodeView;
import net.melmelor.loginmodule.http.LoginModuleRequest;
import net.melmelor.loginmodule.http.MyOkHttpCallBack;
import net.melmelor.loginmodule.http.NetUrl;
import net.melmelor.loginmodule.manager.ActivityManager;
import net.melmelor.loginmodule.parser.JSONParser;
import net.melmelor.loginmodule.sharepreference.SharePreferenceHelper;

/**
 * 输入验证码界面
 */
public class InputCodeActivity extends BaseActivity {

    private TextView baseToolbarTitle;//标题
    private LinearLayout baseToolbarBack;//返回
    private TextView inputcodeSendCode;//发送验证码
    private VerificationCodeView inputcodeCodeView;//验证码输入框
    private TextView inputcodeCodeErro;//验证码结果
    private TextView inputcodeSendCodeMessage;//发送验证码消息

    /**
     * Drives the countdown on inputcodeSendCode; it starts after each successful send and is
     * cancelled in onDestroy.
     */
    private TimeButton timeButton;
    private String mPhone;//手机
    /**
     * Returned by the send call and needed by both the check and the token requests; null until a
     * send succeeds.
     */
    private String mSymbol;//验证码校验符号
    private String mLoginType;//登录类型

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_input_code);
        ActivityManager.addActivity(this);
        baseToolbarTitle = (TextView) findViewById(R.id.base_toolbar_title);
        baseToolbarBack = (LinearLayout) findViewById(R.id.base_toolbar_back);
        inputcodeSendCode = (TextView) findViewById(R.id.inputcode_sendCode);
        inputcodeCodeView = (VerificationCodeView) findViewById(R.id.inputcode_codeView);
        inputcodeCodeErro = (TextView) findViewById(R.id.inputcode_codeErro);
        inputcodeSendCodeMessage = (TextView) findViewById(R.id.inputcode_sendCodeMessage);
    }

    @Override
    protected void initView() {
        baseToolbarTitle.setText("输入验证码");
        // Counts 60000 ms in 1000 ms ticks, so 60 ticks, on the send-code TextView itself.
        timeButton = new TimeButton(InputCodeActivity.this, 60000L, 1000L, inputcodeSendCode);

        mPhone = getIntent().getStringExtra(AcKey.to_InputCodeActivity);
        mLoginType = getIntent().getStringExtra(AcKey.to_InputCodeActivity_2);

        // Without a phone number no code is sent automatically; the send text can still be
        // pressed.
        if (mPhone != null) {
            codeSend();
        }
    }

    @Override
    protected void initEvent() {
        baseToolbarBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        inputcodeCodeView.setOnCodeFinishListener(new VerificationCodeView.OnCodeFinishListener() {
            @Override
            public void onComplete(String content) {
                // A code typed before any send has succeeded is ignored, since there is no symbol
                // to check it against.
                if (mSymbol != null) {
                    hideSoftInput();
                    checkCode(mSymbol, content);
                }
            }
        });
        inputcodeSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//倒计时结束后才可重新发送验证码
                // The label text is the only state checked: the click resends only while it
                // contains 发送, and any other label, such as one shown during the countdown, makes
                // the click do nothing.
                if (inputcodeSendCode.getText().toString().trim().contains("发送")) {
                    codeSend();
                }
            }
        });
    }

    /**
     * 发送验证码
     */
    private void codeSend() {
        Map<String, String> map = new HashMap<>();
        // The phone number is appended directly to codeSendUrl; the map is empty and the body is
        // an empty string.
        LoginModuleRequest.requestPostAccessToken(map, "", "application/json; charset=utf-8", NetUrl.getbaseIp2() + NetUrl.codeSendUrl + mPhone, new MyOkHttpCallBack(InputCodeActivity.this) {
            @Override
            public void backMessage200(String res) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the UI thread because it touches views and sets mSymbol, which
                        // the code listener reads on that thread.
                        inputcodeSendCodeMessage.setText(getString(R.string.SendCodeMessage) + mPhone);
                        timeButton.start();//倒计时
                        // If the reply has no symbol field, mSymbol becomes null and codes typed
                        // afterwards are ignored.
                        mSymbol = JSONParser.getValue(res, "symbol");
                    }
                });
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

    /**
     * 检验移动验证码
     */
    private void checkCode(String symbol, final String password) {
        Map<String, String> map = new HashMap<>();
        // The phone, symbol and typed code are concatenated onto codeVerifyUrl as query text.
        LoginModuleRequest.requestPostAccessToken(map, "", "application/json; charset=utf-8", NetUrl.getbaseIp2() + NetUrl.codeVerifyUrl + mPhone + "&symbol=" + symbol + "&code=" + password, new MyOkHttpCallBack(InputCodeActivity.this) {
            @Override
            public void backMessage200(String res) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        inputcodeCodeErro.setText(R.string.checkCodeSuccend);
                        getUserTokenUrl(password);
                    }
                });
            }

            @Override
            public void backMessageFail(final String res, final int code) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A 204 reply arrives through the failure callback but counts as success,
                        // like 200, and moves on to the token request.
                        switch (code) {
                            case 204:
                                inputcodeCodeErro.setText(R.string.checkCodeSuccend);
                                getUserTokenUrl(password);
                                break;
                            default:
                                // Other failures show the "detail" field of a JSON body, or
                                // 未知错误 for a body that isn't JSON.
                                String detail = JSONParser.getValue(res, "detail");
                                toast(detail == null ? "未知错误" : detail);
                                break;
                        }
                    }
                });
            }
        });
    }


    /**
     * 获取用户登陆Token
     */
    private void getUserTokenUrl(String password) {
        // Password grant: the phone is the username and the verified SMS code is the password,
        // sent with the symbol and the client id from Constant.
        Map<String, String> map = new HashMap<>();
        map.put("client_id", Constant.getClientid());
        map.put("grant_type", "password");
        map.put("username", mPhone);
        map.put("scope", "login");
        map.put("symbol", mSymbol);
        map.put("password", password);
        // mLoginType, taken from the second Intent extra, is appended to the token URL; this
        // request uses getbaseIp, not getbaseIp2.
        LoginModuleRequest.requestPostAnonymous(map, NetUrl.getbaseIp() + NetUrl.userTokenUrl + mLoginType, new MyOkHttpCallBack(InputCodeActivity.this) {
            @Override
            public void backMessage200(String res) {
                UserLoginEn userLoginEn = JSONParser.getUserLoginEn(res);
                // The token is stored before either screen starts, so the screens that follow can
                // read it through SharePreferenceHelper.getUserLogin.
                SharePreferenceHelper.saveUserLogin(userLoginEn);
                Bundle bundle = new Bundle();
                // Passed as Serializable, which the compiler accepts only because UserLoginEn
                // implements Serializable.
                bundle.putSerializable("userLoginEn", userLoginEn);
                bundle.putString("mPhone", mPhone);
                Intent intent = new Intent();
                // The success screen is found by the action "melmelor.login", limited to this
                // package. An activity with that action and the DEFAULT category must exist, or
                // startActivity throws ActivityNotFoundException.
                intent.setAction("melmelor.login");
                intent.setPackage(InputCodeActivity.this.getPackageName());
                intent.addCategory(Intent.CATEGORY_DEFAULT);
                intent.putExtras(bundle);
                InputCodeActivity.this.startActivity(intent);//按action启动登录成功后的界面



                // Started after the success screen, so the password screen ends up on top of it.
                Intent settingPasswordIntent = new Intent(InputCodeActivity.this, SettingPasswordActivity.class);//启动设置密码界面
                InputCodeActivity.this.startActivity(settingPasswordIntent);//验证码通过，进入设置密码界面
            }

            @Override
            public void backMessageFail(final String res, int code) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String detail = JSONParser.getValue(res, "detail");
                        toast(detail == null ? "未知错误" : detail);
                    }
                });
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the countdown so it does not keep ticking after the screen is gone.
        timeButton.cancel();
    }

}
