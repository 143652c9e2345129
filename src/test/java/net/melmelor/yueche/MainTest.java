/*
 * Exercises the driver app's main screen under Robolectric on a 360x640 dp configuration, against
 * the same mock server. It covers what login stores in SPUtils, the current-order list, the
 * version check run by DemoService, binding a car from a scanned code, the screens opened from
 * each kind of order and from each menu entry, ending the session, back-to-exit, reloading the
 * list on resume and the battery exemption request. Each test begins from the harness's main(),
 * and rows(activity, n) is called wherever the list must hold n rows before the test goes on.
 * Server-side effects are checked on the shared State records.
 */
package net.melmelor.yueche;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import net.melmelor.loginmodule.view.activity.LoginActivity;
import net.melmelor.server.State;
import net.melmelor.yueche.service.DemoService;
import net.melmelor.yueche.ui.activity.COrderDetailActivity;
import net.melmelor.yueche.ui.activity.CharteredSideActivity;
import net.melmelor.yueche.ui.activity.CustomVersionDialogActivity;
import net.melmelor.yueche.ui.activity.HistoryOrderActivity;
import net.melmelor.yueche.ui.activity.InstantDetialActivity;
import net.melmelor.yueche.ui.activity.InstantSideActivity;
import net.melmelor.yueche.ui.activity.MainActivity;
import net.melmelor.yueche.ui.activity.PurseActivity;
import net.melmelor.yueche.ui.activity.SettingActivity;
import net.melmelor.yueche.ui.activity.ThroughActivity;
import net.melmelor.yueche.ui.activity.ThroughSideActivity;
import net.melmelor.yueche.ui.activity.WriteDrawActivity;
import net.melmelor.yueche.ui.activity.messageActivity;
import net.melmelor.yueche.utils.SPUtils;
import net.melmelor.yueche.widget.PopupDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;

import static net.melmelor.AppHarness.await;
import static net.melmelor.AppHarness.click;
import static net.melmelor.AppHarness.dialog;
import static net.melmelor.AppHarness.main;
import static net.melmelor.AppHarness.opened;
import static net.melmelor.AppHarness.rows;
import static net.melmelor.AppHarness.server;
import static net.melmelor.AppHarness.start;
import static net.melmelor.AppHarness.tapOrder;
import static net.melmelor.AppHarness.text;
import static net.melmelor.AppHarness.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the main screen, each from the launcher: the password user logs in and is handed over to it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class MainTest {

    private final State state = server().state;
    private final Application app = RuntimeEnvironment.getApplication();

    /** Answers the scanner's dialog (the camera stand-in) with the code. */
    private static void scan(MainActivity main, String code) {
        click(main, R.id.main_scan);
        // The scan button opens an alert dialog with an edit field; typing the code there and
        // pressing the positive button delivers it as the scanned code.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(android.R.id.edit)).setText(code);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    @Test
    public void loginKeepsTheSessionAndConfigStartsTheTraceAndListsTheCurrentOrders() {
        MainActivity main = main();
        // The two seeded current orders are checked in list order.
        RecyclerView list = rows(main, 2);
        assertEquals("昆明长水国际机场", text(list.getChildAt(0), R.id.item_order_origin));
        assertEquals("翠湖公园", text(list.getChildAt(0), R.id.item_order_site));
        assertEquals("待执行", text(list.getChildAt(0), R.id.item_order_status));
        assertEquals("昆明南站", text(list.getChildAt(1), R.id.item_order_origin));

        // The stored token resolves on the server to the seed user whose mobile logged in.
        String token = (String) SPUtils.getParam(main, "token", "");
        assertEquals("13800000001", state.userOf("Bearer " + token).getString("mobile"));
        JSONObject driver = state.find("drivers", "mobile", "13800000001");
        assertEquals(driver.get("id"), SPUtils.getParam(main, "driverId", ""));
        assertEquals(driver.get("openid"), SPUtils.getParam(main, "openid", ""));
        assertEquals(driver.get("code"), SPUtils.getParam(main, "code", ""));
        // PayType is stored as a JSON string, so it is parsed before being compared with the
        // driver's array.
        assertEquals(driver.getJSONArray("payTypes"), JSON.parseArray((String) SPUtils.getParam(main, "PayType", "")));
        // A non-null mTrace shows that config started the trace.
        assertNotNull(MyApp.getInstance().mTrace);
    }

    @Test
    public void aNewerVersionIsOfferedAndTheSameOneIsNot() {
        MainActivity main = main();
        // The main screen starts a service asynchronously; the test waits for it, then takes its
        // intent.
        await(() -> shadowOf(app).peekNextStartedService() != null);
        Intent check = shadowOf(app).getNextStartedService();
        assertEquals(DemoService.class.getName(), check.getComponent().getClassName());
        // Robolectric does not run started services, so DemoService is built and run by hand with
        // that intent to perform the check.
        Robolectric.buildService(DemoService.class, check).create().startCommand(0, 1);
        // The check opens the version dialog activity; starting it makes its popup the latest
        // dialog.
        start(opened(main, CustomVersionDialogActivity.class));
        PopupDialog offer = (PopupDialog) ShadowDialog.getLatestDialog();
        assertEquals("检测到新版本", text(offer, R.id.popup_title));
        assertEquals(state.seed.getJSONArray("applications").getJSONObject(0).getString("updateContent"),
                text(offer, R.id.popup_message));

        // With the seeded versionCode set to 40, a fresh main screen is expected to start no
        // service within a second.
        state.seed.getJSONArray("applications").getJSONObject(0).put("versionCode", 40);
        rows(start(new Intent(app, MainActivity.class)), 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The earlier service intent was consumed above, so null means no new service was started.
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void aScannedCarIsShownAndBoundAndAnUnknownCodeShowsTheServersError() {
        MainActivity main = main();
        rows(main, 2);
        scan(main, "car-v02-9b21");
        PopupDialog car = dialog();
        // The popup shows the seeded car's plate; OK binds it, and the server record's vehicleId
        // becomes V02.
        assertTrue(text(car, R.id.popup_message).contains("云A·D2002"));
        car.findViewById(R.id.popup_ok).performClick();
        await(() -> "绑定成功".equals(toast()));
        assertEquals("V02", state.find("drivers", "mobile", "13800000001").getString("vehicleId"));

        // An unknown code is answered with the server's error, shown as a toast.
        scan(main, "car-none");
        await(() -> "车辆不存在，请扫描车辆的二维码".equals(toast()));
    }

    @Test
    public void everyKindOfOrderAndEveryMenuEntryOpensItsScreen() {
        MainActivity main = main();
        rows(main, 2);
        // a shuttle run under way and an instant ride join the chartered orders
        JSONObject run = JSON.parseObject("{\"groupNo\":\"GT50\",\"type\":\"PD01\",\"state\":0,\"driverId\":\"D1001\","
                + "\"vehicleId\":\"V01\",\"departTime\":\"2000-01-01 08:00:00\",\"stateLog\":\"[]\","
                + "\"preDepart\":{\"title\":\"昆明东部汽车客运站\",\"x\":25.0402,\"y\":102.7735}}");
        // Appending to the seed's groups puts the run into the next order list the app asks for.
        state.seed.getJSONArray("groups").add(run);
        // The driver is marked online on the server before the push, as he is in the instant tests
        // when an order is pushed.
        state.find("drivers", "mobile", "13800000001").put("online", true);
        String instant = server().push.createInstantOrder("13900000099", "昆明火车站", 25.0173, 102.7218, "南屏街", 25.0397, 102.7137)
                .getString("groupNo");
        // A new main screen fetches the list again, now with four rows: the two seeded orders plus
        // the run and the instant order.
        main = start(new Intent(app, MainActivity.class));
        RecyclerView list = rows(main, 4);
        // Each row holds the origin text to tap, the expected activity, the extra's name and its
        // expected value; the instant order is keyed by the groupNo returned on creation.
        String[][] kinds = {{"昆明东部汽车客运站", ThroughActivity.class.getName(), "groupNo", "GT50"},
                {"昆明火车站", InstantDetialActivity.class.getName(), "id", instant},
                {"昆明长水国际机场", COrderDetailActivity.class.getName(), "id", "GC01"}};
        for (String[] kind : kinds) {
            tapOrder(main, 4, kind[0]);
            // getNextStartedActivity consumes the intent, so each pass sees only the intent from
            // its own tap.
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(kind[1], intent.getComponent().getClassName());
            assertEquals(kind[3], intent.getStringExtra(kind[2]));
            assertFalse(start(intent).isFinishing());
        }

        // The index in this array must match the menu item's position, since item i is tapped and
        // screens[i] is expected.
        Class<?>[] screens = {InstantSideActivity.class, ThroughSideActivity.class, CharteredSideActivity.class,
                HistoryOrderActivity.class, PurseActivity.class, SettingActivity.class, messageActivity.class,
                WriteDrawActivity.class};
        ListView menu = main.findViewById(R.id.main_menu_list);
        for (int i = 0; i < screens.length; i++) {
            menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
            @SuppressWarnings("unchecked")
            Activity screen = start(opened(main, (Class<? extends Activity>) screens[i]));
            assertFalse(screen.isFinishing());
        }
    }

    @Test
    public void anUnauthorizedAnswerEndsTheSessionAndBackTwiceExits() {
        MainActivity main = main();
        rows(main, 2);
        // After the server state is reset, the scan's request is answered as unauthorized (per the
        // test's name), and the app sends the user to login.
        state.reset();
        scan(main, "car-v02-9b21");
        Intent login = opened(main, LoginActivity.class);
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, login.getFlags());
        // The token is left stored as an empty string, while driverId is removed, so the default
        // "-" comes back.
        assertEquals("", SPUtils.getParam(main, "token", "-"));
        assertEquals("-", SPUtils.getParam(main, "driverId", "-"));
        assertTrue(main.isFinishing());

        MainActivity again = main();
        // The first back press only toasts and keeps the screen; an immediate second press
        // finishes it.
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", toast());
        assertFalse(again.isFinishing());
        again.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(again.isFinishing());
    }

    @Test
    public void anEmptyOrderAnswerEmptiesTheListAndBackOnTheScreenItIsFilledAgain() {
        MainActivity main = main();
        server().once.put("/order/view/list", new MockResponse().setBody(""));
        // The test waits until the one-off answer has been taken, then runs a second of looper
        // time so the empty answer is applied.
        await(() -> server().once.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, ((RecyclerView) main.findViewById(R.id.recyclerview)).getAdapter().getItemCount());

        // the driver leaves the main screen and comes back to it: the list is asked for again
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        // Pausing and resuming through instrumentation makes the screen request the list again,
        // refilling the two rows.
        system.callActivityOnPause(main);
        system.callActivityOnResume(main);
        rows(main, 2);
    }

    /** How many battery exemption requests were started since the last look. */
    private static int batteryRequests(Activity activity) {
        int requests = 0;
        // Every started intent is drained, but only battery-exemption actions are counted; because
        // they are consumed, the next call counts only new ones.
        for (Intent started; (started = shadowOf(activity).getNextStartedActivity()) != null; ) {
            requests += Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS.equals(started.getAction()) ? 1 : 0;
        }
        return requests;
    }

    @Test
    public void aDeclinedBatteryExemptionIsNotAskedForAgainAsTheScreenComesBack() {
        main();
        // After login, the power manager reports the app as not exempt, so the message screen asks
        // once on setup.
        shadowOf(app.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(app.getPackageName(), false);
        ActivityController<messageActivity> messages = Robolectric.buildActivity(messageActivity.class).setup();
        try {
            assertEquals(1, batteryRequests(messages.get()));
            // the driver declines: the request closes and the screen resumes
            messages.pause().resume();
            // Resuming after the decline starts no new request.
            assertEquals(0, batteryRequests(messages.get()));
        } finally {
            // The controller is torn down even when an assertion fails.
            messages.pause().stop().destroy();
        }
    }
}
