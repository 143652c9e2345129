/*
 * Tests the shuttle run from the main menu: beginning a run, checking scanned tickets, departing
 * and arriving by slides, the end screen, reopening a run, and the error paths. A run needs a GPS
 * fix first, so run() gives one at the station before tapping begin. departed() then checks TK1001
 * and TK1002 and slides once. The scanner is answered by typing a code into the latest AlertDialog
 * and pressing its positive button; dialog() then gives the result popup. Tests read the groups
 * and orders arrays of the shared server state to see what the app sent, and queue one-off
 * responses in server().once for the failure cases.
 */
package net.melmelor.yueche;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;

import net.melmelor.loginmodule.view.activity.LoginActivity;
import net.melmelor.AppHarness;
import net.melmelor.AppHarness.StationGeocoder;
import net.melmelor.server.State;
import net.melmelor.yueche.service.TrackReceiver;
import net.melmelor.yueche.ui.activity.InstantDetialActivity;
import net.melmelor.yueche.ui.activity.MainActivity;
import net.melmelor.yueche.ui.activity.OrderDetailActivity;
import net.melmelor.yueche.ui.activity.OrderEndActivity;
import net.melmelor.yueche.ui.activity.ThroughActivity;
import net.melmelor.yueche.ui.activity.ThroughSideActivity;
import net.melmelor.yueche.utils.StringUtil;
import net.melmelor.yueche.widget.LoadDialog;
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
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

import okhttp3.mockwebserver.MockResponse;

import static net.melmelor.AppHarness.STATION;
import static net.melmelor.AppHarness.await;
import static net.melmelor.AppHarness.click;
import static net.melmelor.AppHarness.dialog;
import static net.melmelor.AppHarness.main;
import static net.melmelor.AppHarness.menu;
import static net.melmelor.AppHarness.opened;
import static net.melmelor.AppHarness.rows;
import static net.melmelor.AppHarness.server;
import static net.melmelor.AppHarness.slide;
import static net.melmelor.AppHarness.start;
import static net.melmelor.AppHarness.tapOrder;
import static net.melmelor.AppHarness.text;
import static net.melmelor.AppHarness.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shuttle runs (直通车, PD01), each job from the launcher: the seed driver logs in and opens 直通车 from the menu. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = StationGeocoder.class)
public class ShuttleTest {

    private final State state = server().state;
    private final Application app = RuntimeEnvironment.getApplication();

    /** The shuttle screen from the main menu. */
    private static ThroughSideActivity side(MainActivity main) {
        return menu(main, "直通车", ThroughSideActivity.class);
    }

    /** The GPS gets its fix at the station; the run's client reads it each second. */
    private static void locate() {
        AppHarness.locate(25.0402, 102.7735);
    }

    /** A run begun on the shuttle screen at the station. */
    private ThroughSideActivity run(MainActivity main) {
        ThroughSideActivity side = side(main);
        locate();
        click(side, R.id.through_begin_btn);
        // check_scan only appears once the server has accepted the run, so the returned screen is
        // ready to scan.
        await(() -> shown(side, R.id.check_scan));
        return side;
    }

    /** Answers the open scanner (the camera stand-in) with the code; gives the check's result dialog. */
    private static PopupDialog answer(String code) {
        scan(code);
        return dialog();
    }

    private static void scan(String code) {
        // The scanner is taken as the latest AlertDialog, so each scan must follow whatever opened
        // it: a check_scan click or the OK of an earlier result.
        AlertDialog scanner = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) scanner.findViewById(android.R.id.edit)).setText(code);
        scanner.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).isShown();
    }

    @Test
    public void aRunBeginsWhereTheDriverIsAndAnUnfinishedRunIsTakenUp() {
        MainActivity main = main();
        ThroughSideActivity side = side(main);
        // With no fix yet, begin is refused with a toast asking to wait for location.
        click(side, R.id.through_begin_btn);
        assertEquals("正在定位，请稍后再试", toast());

        locate();
        click(side, R.id.through_begin_btn);
        await(() -> shown(side, R.id.check_scan));
        assertEquals("暂无数据，请检票", text(side, R.id.text1));
        assertTrue(shown(side, R.id.get_order_drag_helper));
        // groups holds one seed group at index 0, so the single new entry at index 1 is the run
        // just begun. It is in state 0 and its departure is titled STATION.
        assertEquals(1, state.seed.getJSONArray("groups").size() - 1);
        JSONObject run = state.seed.getJSONArray("groups").getJSONObject(1);
        assertEquals(0, run.getIntValue("state"));
        assertEquals(STATION, run.getJSONObject("preDepart").getString("title"));

        // the driver leaves the screen and begins again: the server names his run, which the screen takes up
        click(side, R.id.back);
        ThroughSideActivity again = side(main);
        // Idling the main looper lets the reopened screen finish its start-up work before begin is
        // tapped.
        shadowOf(Looper.getMainLooper()).idle();
        click(again, R.id.through_begin_btn);
        // The seats left read 6 and the checked count reads 0, so the existing run was taken up.
        // groups still has 2 entries, which shows no second run was made.
        await(() -> text(again, R.id.check_seat).equals("余座： 6"));
        assertEquals("已检票： 0", text(again, R.id.check_havetickets));
        assertEquals(2, state.seed.getJSONArray("groups").size());
    }

    @Test
    public void scannedTicketsAreCheckedOntoTheRunAndRefusedOnesShowTheServersReason() {
        ThroughSideActivity side = run(main());
        click(side, R.id.check_scan);
        PopupDialog checked = answer("TK1001");
        assertEquals("检票成功", text(checked, R.id.popup_title));
        assertTrue(text(checked, R.id.popup_message).contains("乘客信息：13900000021"));
        JSONObject ticket = state.find("orders", "ticketCode", "TK1001");
        // A checked ticket gets state 5 and the group number of the run.
        assertEquals(5, ticket.getIntValue("state"));
        assertEquals(state.seed.getJSONArray("groups").getJSONObject(1).getString("groupNo"), ticket.getString("groupNo"));

        checked.findViewById(R.id.popup_ok).performClick();
        // Scanning the same code again is refused, and the message quotes the check time the
        // server stored.
        PopupDialog again = answer("TK1001");
        assertEquals("检票失败", text(again, R.id.popup_title));
        assertEquals("该车票已检票，检票时间：" + ticket.getString("checkTime"), text(again, R.id.popup_message));
        again.findViewById(R.id.popup_ok).performClick();
        // An unknown code gives the invalid-ticket message that names the code.
        assertEquals("无效的车票：TK9999", text(answer("TK9999"), R.id.popup_message));

        // Cancel closes the last result popup and ends scanning. The checked ticket is then
        // listed, seats drop from 6 to 5, and the amount reads 35.0.
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_cancel).performClick();
        RecyclerView list = rows(side, 1);
        assertEquals("TK1001", text(list.getChildAt(0), R.id.itme_through_orderno));
        await(() -> text(side, R.id.check_seat).equals("余座： 5"));
        assertEquals("已检票： 1", text(side, R.id.check_havetickets));
        assertEquals("金额：35.0", text(side, R.id.check_amount));
    }

    @Test
    public void aRunDepartsAndArrivesBySlidingAndItsEndShowsTheTotalAndTimes() {
        ThroughSideActivity side = run(main());
        click(side, R.id.check_scan);
        answer("TK1001").findViewById(R.id.popup_cancel).performClick();
        rows(side, 1);
        JSONObject run = state.seed.getJSONArray("groups").getJSONObject(1);

        // the screen keeps locating: depart and arrive are logged where the driver is at each slide
        AppHarness.locate(25.0601, 102.9105);
        // The first slide departs: the run goes to state 1, the navigation button shows, and
        // stateLog[0] holds the fix under key "1", with x as latitude and y as longitude.
        slide(side);
        await(() -> shown(side, R.id.check_navigation));
        assertEquals(1, run.getIntValue("state"));
        assertEquals("全部已送达", text(side, R.id.Slide_text));
        JSONObject departed = run.getJSONArray("stateLog").getJSONObject(0).getJSONObject("1").getJSONObject("point");
        assertEquals(25.0601, departed.getDoubleValue("x"), 1e-9);
        assertEquals(102.9105, departed.getDoubleValue("y"), 1e-9);

        // The second slide arrives: the run goes to state 2 with the new fix under key "2", the
        // ticket goes to state 6, and the end screen gets the amount and both logged times as
        // extras.
        AppHarness.locate(25.1208, 103.3851);
        slide(side);
        Intent end = opened(side, OrderEndActivity.class);
        assertEquals(2, run.getIntValue("state"));
        JSONObject arrived = run.getJSONArray("stateLog").getJSONObject(1).getJSONObject("2").getJSONObject("point");
        assertEquals(25.1208, arrived.getDoubleValue("x"), 1e-9);
        assertEquals(103.3851, arrived.getDoubleValue("y"), 1e-9);
        assertEquals(6, state.find("orders", "ticketCode", "TK1001").getIntValue("state"));
        assertEquals("35.0", end.getStringExtra("ordersAmount"));
        assertEquals(run.getJSONArray("stateLog").getJSONObject(0).getJSONObject("1").getString("time"), end.getStringExtra("startTime"));
        assertEquals(run.getJSONArray("stateLog").getJSONObject(1).getJSONObject("2").getString("time"), end.getStringExtra("endTime"));
        OrderEndActivity screen = start(end);
        // The end map's overlays are added asynchronously, so the test waits for all three before
        // reading the amount.
        await(() -> ((MapView) screen.findViewById(R.id.bmapView)).getMap().getOverlays().size() == 3);
        assertEquals("35.0元", text(screen, R.id.order_end_amount));
        // Arriving also finishes the shuttle screen.
        assertTrue(side.isFinishing());
    }

    @Test
    public void aTicketRowOpensThePassengersOrderAndItsPhoneCallsThePassenger() {
        ThroughSideActivity side = run(main());
        click(side, R.id.check_scan);
        answer("TK1002").findViewById(R.id.popup_cancel).performClick();
        RecyclerView list = rows(side, 1);

        list.getChildAt(0).findViewById(R.id.call).performClick();
        // The phone button starts a dial intent carrying the passenger's number, not a call.
        Intent call = shadowOf(side).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel:13900000022", call.getDataString());

        // Tapping the row itself opens the passenger's order. Its fields load asynchronously, so
        // the test waits for order number T02.
        list.getChildAt(0).performClick();
        OrderDetailActivity detail = start(opened(side, OrderDetailActivity.class));
        await(() -> text(detail, R.id.order_dettail_orderNo).equals("T02"));
        assertEquals("云A·D1001", text(detail, R.id.order_dettail_code));
        assertEquals(STATION, text(detail, R.id.order_dettail_origin));
        assertEquals("石林风景区", text(detail, R.id.order_dettail_site));
        assertEquals("￥：35.0元", text(detail, R.id.order_dettail_amount));
        // The expected status comes from the app's own mapping of state 5, so the assertion holds
        // whatever that mapping's wording is.
        assertEquals(StringUtil.getorderStatus(5), text(detail, R.id.order_dettail_status));
        assertEquals(state.find("orders", "orderNo", "T02").getString("checkTime"), text(detail, R.id.order_dettail_check_time));
    }

    @Test
    public void aRunUnderWayReopensByItsNumberFromTheOrderListAndFromTheUnfinishedDialog() {
        MainActivity main = main();
        ThroughSideActivity side = run(main);
        click(side, R.id.check_scan);
        answer("TK1003").findViewById(R.id.popup_cancel).performClick();
        rows(side, 1);
        // The group number of the run, at index 1 of groups, which both reopen paths must carry.
        String groupNo = state.seed.getJSONArray("groups").getJSONObject(1).getString("groupNo");

        // A new main screen lists the run under the station. Tapping it opens ThroughActivity with
        // the run's groupNo as an extra.
        MainActivity again = start(new Intent(app, MainActivity.class));
        tapOrder(again, 3, STATION);
        Intent intent = opened(again, ThroughActivity.class);
        assertEquals(groupNo, intent.getStringExtra("groupNo"));
        ThroughActivity through = start(intent);
        assertEquals("TK1003", text(rows(through, 1).getChildAt(0), R.id.itme_through_orderno));
        await(() -> text(through, R.id.check_seat).equals("余座： 5"));

        // an instant ride comes; setting out for it is refused while the run is under way
        state.find("drivers", "mobile", "13800000001").put("online", true);
        server().push.createInstantOrder("13900000099", "昆明火车站", 25.0173, 102.7218, "南屏街", 25.0397, 102.7137);
        MainActivity third = start(new Intent(app, MainActivity.class));
        tapOrder(third, 4, "昆明火车站");
        InstantDetialActivity instant = start(opened(third, InstantDetialActivity.class));
        await(() -> !text(instant, R.id.order_dettail_origin).isEmpty());
        // Beginning the instant ride while the run is open brings a popup that mentions something
        // unfinished. Its OK opens the run instead of the instant map.
        click(instant, R.id.main_begin_btn);
        PopupDialog unfinished = dialog();
        assertTrue(text(unfinished, R.id.popup_message).contains("未完成"));
        unfinished.findViewById(R.id.popup_ok).performClick();
        ThroughActivity reopened = start(opened(instant, ThroughActivity.class));
        assertEquals(groupNo, reopened.getIntent().getStringExtra("groupNo"));
        rows(reopened, 1);
        await(() -> text(reopened, R.id.check_seat).equals("余座： 5"));
    }

    @Test
    public void aRefusedBeginShowsTheServersReasonAndAnExpiredLoginDuringTheRunReturnsToLogin() {
        MainActivity main = main();
        // Without a vehicle the server refuses the run. The toast carries its reason, asking to
        // bind a vehicle first, and the scan button stays hidden.
        state.find("drivers", "mobile", "13800000001").remove("vehicleId");
        ThroughSideActivity side = side(main);
        locate();
        click(side, R.id.through_begin_btn);
        await(() -> "请先绑定车辆".equals(toast()));
        assertFalse(shown(side, R.id.check_scan));

        state.find("drivers", "mobile", "13800000001").put("vehicleId", "V01");
        click(side, R.id.through_begin_btn);
        await(() -> shown(side, R.id.check_scan));
        // Resetting the server state drops the login, so the scan's request comes back as an
        // expired login. The screen then opens login and finishes.
        state.reset();
        click(side, R.id.check_scan);
        scan("TK1001");
        opened(side, LoginActivity.class);
        assertTrue(side.isFinishing());
    }

    @Test
    public void aGatewayErrorPageWhenARunBeginsShowsTheGenericError() {
        ThroughSideActivity side = side(main());
        locate();
        // The begin request gets a 500 with an HTML body once. The screen shows the generic
        // "unknown error" toast and stays open.
        server().once.put("/order/orderGroup", new MockResponse().setResponseCode(500).setBody("<html>Bad Gateway</html>"));
        click(side, R.id.through_begin_btn);
        await(() -> "未知错误".equals(toast()));
        assertFalse(side.isFinishing());
    }

    /** A run of the tickets TK1001 and TK1002 that has departed from the station. */
    private ThroughSideActivity departed(MainActivity main) {
        ThroughSideActivity side = run(main);
        click(side, R.id.check_scan);
        // OK on the first result leads to the next scan, and cancel on the second ends scanning.
        // rows then waits for both tickets.
        answer("TK1001").findViewById(R.id.popup_ok).performClick();
        answer("TK1002").findViewById(R.id.popup_cancel).performClick();
        rows(side, 2);
        slide(side);
        await(() -> shown(side, R.id.check_navigation));
        return side;
    }

    /** The run on its order list entry (ThroughActivity), from a new main screen. */
    private ThroughActivity reopened() {
        MainActivity again = start(new Intent(app, MainActivity.class));
        tapOrder(again, 3, STATION);
        return start(opened(again, ThroughActivity.class));
    }

    /** Whether the screen's loading dialog is up. */
    private static boolean loading(Activity screen) {
        // Also matches on the owner activity, because dialogs of earlier screens stay in
        // Robolectric's list of shown dialogs.
        return ShadowDialog.getShownDialogs().stream().anyMatch(shown -> shown instanceof LoadDialog && shown.getOwnerActivity() == screen && shown.isShowing());
    }

    private long trackReceivers() {
        // Counts the TrackReceiver instances registered across the app: 1 during a departed run
        // and 0 after going offline.
        return shadowOf(app).getRegisteredReceivers().stream().filter(wrapper -> wrapper.broadcastReceiver instanceof TrackReceiver).count();
    }

    @Test
    public void aRunOfDifferentFaresEndsWithTheirSumAndGoingOfflineEndsItsTracking() {
        MainActivity main = main();
        // A stored amount of 2800 shows as 28.0. Together with TK1001's 35.0, the run totals 35.0
        // + 28.0 = 63.0.
        state.find("orders", "ticketCode", "TK1002").put("amount", 2800);
        ThroughSideActivity side = departed(main);
        // The tracking receiver is registered asynchronously after departure, hence the await.
        await(() -> trackReceivers() == 1);
        slide(side);
        OrderEndActivity end = start(opened(side, OrderEndActivity.class));
        assertEquals("63.0", end.getIntent().getStringExtra("ordersAmount"));
        // Going offline from the end screen returns to main and unregisters the tracking receiver.
        click(end, R.id.order_end_Offline);
        opened(end, MainActivity.class);
        assertEquals(0, trackReceivers());
    }

    @Test
    public void aRunOfDifferentFaresArrivedFromItsOrderListEntryEndsWithTheirSum() {
        MainActivity main = main();
        state.find("orders", "ticketCode", "TK1002").put("amount", 2800);
        // departed() leaves the run in state 1, and the arrival happens on ThroughActivity, which
        // must sum the fares to the same 63.0.
        departed(main);
        ThroughActivity through = reopened();
        rows(through, 2);
        slide(through);
        assertEquals("63.0", opened(through, OrderEndActivity.class).getStringExtra("ordersAmount"));
    }

    @Test
    public void inAppNavigationBeforeTheEngineHasStartedFailsAtOnceAndLeavesTheScreenFree() throws Exception {
        ThroughSideActivity side = departed(main());
        // the engine (one for the whole app) has not started: no storage for its data, or its start not yet done
        Field inited = BaiduNaviManagerFactory.getBaiduNaviManager().getClass().getDeclaredField("mInited");
        inited.setAccessible(true);
        inited.setBoolean(BaiduNaviManagerFactory.getBaiduNaviManager(), false);
        ThroughActivity through = reopened();
        rows(through, 2);
        // The same check runs on the shuttle screen and on the reopened list entry. Each must
        // toast "route planning failed" at once, never toast that planning started, and leave no
        // loading dialog up.
        for (Activity screen : new Activity[]{side, through}) {
            click(screen, R.id.check_navigation);
            ShadowDialog.getLatestDialog().findViewById(R.id.location_my_map).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("算路失败", toast());
            assertFalse(ShadowToast.showedToast("算路开始"));
            assertFalse(loading(screen));
        }
    }

    @Test
    public void aSlideAfterAnEmptyAnswerForTheRunSendsNothingAndLeavesTheScreenFree() {
        ThroughSideActivity side = run(main());
        click(side, R.id.check_scan);
        PopupDialog checked = answer("TK1001");
        // The run's next orderGroup request gets the literal body null once. The await waits until
        // that answer has been taken, and idleFor gives the screen time to handle it.
        server().once.put("/order/orderGroup", new MockResponse().setBody("null"));
        checked.findViewById(R.id.popup_cancel).performClick();
        await(() -> server().once.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With no run data, the slide sends no state change: the run stays in state 0 and no
        // loading dialog is up.
        slide(side);
        assertEquals(0, state.seed.getJSONArray("groups").getJSONObject(1).getIntValue("state"));
        assertFalse(loading(side));
    }

    @Test
    public void aTicketRowOfARunWithoutAVehicleOpensItsOrderWithNoPlate() {
        MainActivity main = main();
        ThroughSideActivity side = run(main);
        click(side, R.id.check_scan);
        PopupDialog checked = answer("TK1002");
        // The vehicle is removed after the check but before cancel, so the list reload and both
        // detail intents see a run with no vehicle, and plateNo is the empty string.
        state.seed.getJSONArray("groups").getJSONObject(1).remove("vehicleId");
        checked.findViewById(R.id.popup_cancel).performClick();
        rows(side, 1).getChildAt(0).performClick();
        assertEquals("", opened(side, OrderDetailActivity.class).getStringExtra("plateNo"));

        ThroughActivity through = reopened();
        rows(through, 1).getChildAt(0).performClick();
        assertEquals("", opened(through, OrderDetailActivity.class).getStringExtra("plateNo"));
    }

    @Test
    public void aRunScreenClosedBeforeAnyFixStopsLocating() {
        main();
        // Both run screens are built directly with no fix delivered. ThroughActivity is given the
        // seed group GT09.
        ActivityController<ThroughSideActivity> side = Robolectric.buildActivity(ThroughSideActivity.class).setup();
        ActivityController<ThroughActivity> through = Robolectric.buildActivity(ThroughActivity.class,
                new Intent(app, ThroughActivity.class).putExtra("groupNo", "GT09")).setup();
        // One second of main looper time lets both screens start locating.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // There is no assertion: the test passes when the fix sent after both screens are
        // destroyed raises no error.
        side.pause().stop().destroy();
        through.pause().stop().destroy();
        // a fix after they are gone reaches no screen
        locate();
    }
}
