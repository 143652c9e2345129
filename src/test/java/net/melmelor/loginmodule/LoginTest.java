/*
 * Drives the login module's screens under Robolectric from the launcher against the replacement
 * server, whose State the tests read for tokens, codes and users. login launches and waits for the
 * client token, next submits a phone on that LoginActivity and returns the Intent of the screen it
 * opens, and screenOf chains both with the agreement ticked and starts that screen. smsCode and
 * codeLogin then walk the code screen. Server failures are forced per path through server().once.
 */
package net.melmelor.loginmodule;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.TextView;

import net.melmelor.loginmodule.been.UserLoginEn;
import net.melmelor.loginmodule.sharepreference.SharePreferenceHelper;
import net.melmelor.loginmodule.view.activity.AgreementActivity;
import net.melmelor.loginmodule.view.activity.InputCodeActivity;
import net.melmelor.loginmodule.view.activity.InputPasswordActivity;
import net.melmelor.loginmodule.view.activity.LoginActivity;
import net.melmelor.loginmodule.view.activity.SettingPasswordActivity;
import net.melmelor.server.Handler;
import net.melmelor.server.State;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

import okhttp3.mockwebserver.MockResponse;

import static net.melmelor.AppHarness.await;
import static net.melmelor.AppHarness.awaitIntent;
import static net.melmelor.AppHarness.click;
import static net.melmelor.AppHarness.launch;
import static net.melmelor.AppHarness.server;
import static net.melmelor.AppHarness.start;
import static net.melmelor.AppHarness.toast;
import static net.melmelor.AppHarness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the login module, each from the launcher against the replacement server (seed.json's users). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * The seed users differ in the server's phone-step answer: password login, code login, or a
     * refusal.
     */
    private static final String PASSWORD_USER = "13800000001";
    private static final String CODE_USER = "13800000002";
    private static final String REFUSED_USER = "13800000003";

    /**
     * Live server state: tests read what the app sent, and the seed data decides each phone's
     * path.
     */
    private State state = server().state;
    /**
     * Set by login(); next and the finishing checks use it, so login() must run before them.
     */
    private LoginActivity login;

    private LoginActivity login() {
        login = launch();
        // The phone step needs the client token fetched at launch, which arrives asynchronously.
        await(() -> SharePreferenceHelper.getClient().getAccess_token() != null);
        return login;
    }

    private Intent next(String mobile) {
        type(login, R.id.login_inputPhoneNumber, mobile);
        click(login, R.id.login_next_step);
        // The Intent is returned unstarted, so callers can check its extras or start it
        // themselves.
        return awaitIntent(login);
    }

    /**
     * T comes from the caller's variable, so a server answer that opens another screen fails with
     * a ClassCastException at the assignment.
     */
    private <T extends Activity> T screenOf(String mobile) {
        login();
        ((CheckBox) login.findViewById(R.id.login_checkbox)).setChecked(true);
        // The box is ticked first because an unticked box only toasts and sends no request.
        return start(next(mobile));
    }

    private String smsCode(InputCodeActivity code) {
        // The countdown text appears only after the send-code request is answered, so the server
        // has recorded the code by then.
        await(() -> ((TextView) code.findViewById(R.id.inputcode_sendCode)).getText().toString().contains("后重发短信"));
        return state.codeSentTo(code.getIntent().getStringExtra("phone"));
    }

    /** The code login starts the hand-over and then the set-password screen; answers them in that order. */
    private Intent[] codeLogin(InputCodeActivity screen, String code) {
        type(screen, R.id.inputcode_codeView, code);
        // The most recent start is awaited until it names a class, as the set-password screen does
        // and the action-only hand-over does not; popping therefore yields the set-password screen
        // first and the hand-over second, returned swapped so index 0 is the hand-over.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null
                && shadowOf(screen).peekNextStartedActivity().getComponent() != null);
        Intent setting = shadowOf(screen).getNextStartedActivity();
        return new Intent[]{shadowOf(screen).getNextStartedActivity(), setting};
    }

    @Test
    public void opensOnLoginAndStoresTheClientToken() {
        assertTrue(login() instanceof LoginActivity);
        // The state knows the token only in its header form with the "bearer " prefix.
        assertTrue(state.isClient("bearer " + SharePreferenceHelper.getClient().getAccess_token()));
    }

    @Test
    public void phoneStepOpensTheScreenOfTheAuthTypeOrShowsTheRefusal() {
        login();
        CheckBox agree = login.findViewById(R.id.login_checkbox);
        agree.setChecked(true);
        // Snapshot of requests so far: both refusals below must be decided on the device without
        // reaching the server.
        int requests = server().requestCount();
        // A seven-digit number is ignored silently: no toast and no request.
        type(login, R.id.login_inputPhoneNumber, "1380000");
        click(login, R.id.login_next_step);
        assertNull(toast());
        agree.setChecked(false);
        type(login, R.id.login_inputPhoneNumber, PASSWORD_USER);
        click(login, R.id.login_next_step);
        assertEquals("请同意《旅程约车平台服务协议》", toast());
        // No dialog is shown when the agreement is unticked.
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(requests, server().requestCount());

        agree.setChecked(true);
        // Once ticked, the phone step passes the phone and the server's auth type ("PASSWORD" or
        // "CODE") as extras.
        Intent password = next(PASSWORD_USER);
        assertEquals(InputPasswordActivity.class.getName(), password.getComponent().getClassName());
        assertEquals(PASSWORD_USER, password.getStringExtra("phone"));
        assertEquals("PASSWORD", password.getStringExtra("loginType"));
        Intent code = next(CODE_USER);
        assertEquals(InputCodeActivity.class.getName(), code.getComponent().getClassName());
        assertEquals("CODE", code.getStringExtra("loginType"));

        type(login, R.id.login_inputPhoneNumber, REFUSED_USER);
        click(login, R.id.login_next_step);
        // The refusal text comes back from the server, so it is awaited rather than read at once.
        await(() -> "账号已停用，请联系客服".equals(toast()));
    }

    @Test
    public void agreementOpensAndBackClosesIt() {
        click(login(), R.id.login_aggrement);
        Activity agreement = start(awaitIntent(login));
        assertTrue(agreement instanceof AgreementActivity);
        click(agreement, R.id.back);
        assertTrue(agreement.isFinishing());
    }

    @Test
    public void passwordLoginHandsOverOrShowsTheDetail() {
        InputPasswordActivity screen = screenOf(PASSWORD_USER);
        type(screen, R.id.inputpassword_inputpassword, "wrong123");
        click(screen, R.id.inputpassword_next_step);
        // A wrong password shows the server's detail as a toast and keeps the screen open.
        await(() -> "密码错误".equals(toast()));

        type(screen, R.id.inputpassword_inputpassword, "abc12345");
        click(screen, R.id.inputpassword_next_step);
        // The hand-over is an action Intent carrying the phone and the serialized UserLoginEn; its
        // token must match the one saved in preferences and map to this user on the server.
        Intent handOver = awaitIntent(screen);
        assertEquals("melmelor.login", handOver.getAction());
        assertEquals(PASSWORD_USER, handOver.getStringExtra("mPhone"));
        String token = ((UserLoginEn) handOver.getSerializableExtra("userLoginEn")).getAccess_token();
        assertEquals(token, SharePreferenceHelper.getUserLogin().getAccess_token());
        assertEquals(PASSWORD_USER, state.userOf("bearer " + token).getString("mobile"));
        assertEquals("登录成功", toast());
        // A successful login closes both the password screen and the LoginActivity below it.
        assertTrue(screen.isFinishing() && login.isFinishing());
    }

    @Test
    public void forgotPasswordOpensTheCodeScreenForThePhone() {
        InputPasswordActivity screen = screenOf(PASSWORD_USER);
        click(screen, R.id.inputpassword_forgetpassword);
        Intent code = awaitIntent(screen);
        assertEquals(InputCodeActivity.class.getName(), code.getComponent().getClassName());
        assertEquals(PASSWORD_USER, code.getStringExtra("phone"));
        assertEquals("CODE", code.getStringExtra("loginType"));
    }

    @Test
    public void codeScreenSendsTheCodeAndResendsAfterTheCountdown() {
        InputCodeActivity screen = screenOf(CODE_USER);
        // The screen sends a code as it opens; the server's codes are six digits.
        String first = smsCode(screen);
        assertTrue(first.matches("\\d{6}"));
        assertEquals(screen.getString(R.string.SendCodeMessage) + CODE_USER,
                ((TextView) screen.findViewById(R.id.inputcode_sendCodeMessage)).getText().toString());
        TextView send = screen.findViewById(R.id.inputcode_sendCode);
        int requests = server().requestCount();
        click(screen, R.id.inputcode_sendCode);
        // A click during the countdown sends nothing.
        assertEquals(requests, server().requestCount());

        // Sixty seconds of main-looper time run out the countdown and restore the button's label,
        // after which a click sends exactly one more request.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("发送短信", send.getText().toString());
        click(screen, R.id.inputcode_sendCode);
        await(() -> server().requestCount() == requests + 1 && send.getText().toString().contains("后重发短信"));
    }

    @Test
    public void rightCodeLogsInAndOpensSetPasswordWrongCodeShowsTheDetail() {
        InputCodeActivity screen = screenOf(CODE_USER);
        String code = smsCode(screen);
        // Any six digits other than the real code: "000000", or "111111" when the real code is
        // "000000".
        type(screen, R.id.inputcode_codeView, code.equals("000000") ? "111111" : "000000");
        await(() -> "验证码错误".equals(toast()));

        Intent[] started = codeLogin(screen, code);
        Intent handOver = started[0];
        assertEquals("melmelor.login", handOver.getAction());
        assertEquals(CODE_USER, handOver.getStringExtra("mPhone"));
        UserLoginEn user = (UserLoginEn) handOver.getSerializableExtra("userLoginEn");
        assertEquals(CODE_USER, state.userOf("bearer " + user.getAccess_token()).getString("mobile"));
        assertEquals(SettingPasswordActivity.class.getName(), started[1].getComponent().getClassName());
        // After the right code the code screen's status line shows the success message.
        assertEquals(screen.getString(R.string.checkCodeSuccend),
                ((TextView) screen.findViewById(R.id.inputcode_codeErro)).getText().toString());
    }

    @Test
    public void setPasswordSavesItOnTheServerAndClosesTheLoginScreens() {
        InputCodeActivity screen = screenOf(CODE_USER);
        SettingPasswordActivity setting = start(codeLogin(screen, smsCode(screen))[1]);
        type(setting, R.id.settingpassword_inputpassword, "123456");
        click(setting, R.id.settingpassword_sure);
        // "123456" is refused on the device with the password rule message, before any request.
        assertEquals("密码" + setting.getString(R.string.inputPasswordNotions), toast());

        type(setting, R.id.settingpassword_inputpassword, "newpass123");
        click(setting, R.id.settingpassword_sure);
        await(() -> "设置成功".equals(toast()));
        // The server stores the new password for the code user, and all three login screens close.
        assertEquals("newpass123", state.user(CODE_USER).getString("password"));
        assertTrue(setting.isFinishing() && screen.isFinishing() && login.isFinishing());
    }

    /** A callback thread of OkHttp's that runs a message loop of its own, which never ends. */
    private static boolean looping() {
        // An OkHttp-named thread with Looper.loop on its stack means a callback started a message
        // loop on that thread.
        return Thread.getAllStackTraces().entrySet().stream().anyMatch(thread -> thread.getKey().getName().startsWith("OkHttp")
                && Arrays.stream(thread.getValue()).anyMatch(frame -> frame.getClassName().equals("android.os.Looper") && frame.getMethodName().equals("loop")));
    }

    @Test
    public void failedRequestsAreToastedOnTheScreenAndFreeTheirThread() {
        String gateway = "<html>502 Bad Gateway</html>";
        Intent launcher = login().getIntent();
        // The next token request gets a 502 with an HTML body.
        server().once.put("/sso/oauth/token", new MockResponse().setResponseCode(502).setBody(gateway));
        // Restarting the launcher Intent makes a new LoginActivity fetch the client token again,
        // and the 502 body is toasted as it came.
        start(launcher);
        await(() -> gateway.equals(toast()));

        ((CheckBox) login.findViewById(R.id.login_checkbox)).setChecked(true);
        Intent codeScreen = next(CODE_USER);
        // Fails the automatic send when the code screen opens; the toast carries the server's
        // detail.
        server().once.put("/message/sms/code/send", Handler.error(500, "短信发送失败"));
        InputCodeActivity screen = start(codeScreen);
        await(() -> toast().contains("短信发送失败"));
        // After the failed send the button still works, and smsCode waits for this second send.
        click(screen, R.id.inputcode_sendCode);
        String code = smsCode(screen);
        // A 502 on the code login itself shows the generic error rather than the HTML body.
        server().once.put("/sso/oauth/token", new MockResponse().setResponseCode(502).setBody(gateway));
        type(screen, R.id.inputcode_codeView, code);
        await(() -> "未知错误".equals(toast()));

        InputPasswordActivity password = screenOf(PASSWORD_USER);
        int shown = ShadowToast.shownToastCount();
        server().once.put("/sso/oauth/token", new MockResponse().setResponseCode(502));
        type(password, R.id.inputpassword_inputpassword, "abc12345");
        click(password, R.id.inputpassword_next_step);
        // The count check keeps the earlier identical toast from passing this wait; the 502 here
        // has no body.
        await(() -> ShadowToast.shownToastCount() > shown && "未知错误".equals(toast()));
        assertFalse(looping());
    }
}
