/*
 * Drives the chartered order from the main screen through detail, map, end screen, navigation,
 * calls and refusals, against the replacement server's seed order C01 (listed as GC01). The
 * helpers change C01's state in the server before a screen opens, so the detail, the map's status
 * and its buttons follow that state. order() returns the server's live object, so asserts see what
 * the app changed. The StationGeocoder shadow is in place, and addresses are expected to equal
 * STATION.
 */
package net.melmelor.yueche;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.navisdk.adapter.BaiduNaviManagerFactory;

import net.melmelor.AppHarness.StationGeocoder;
import net.melmelor.server.State;
import net.melmelor.yueche.config.config;
import net.melmelor.yueche.ui.activity.COrderDetailActivity;
import net.melmelor.yueche.ui.activity.CharteredActivity;
import net.melmelor.yueche.ui.activity.DemoGuideActivity;
import net.melmelor.yueche.ui.activity.MainActivity;
import net.melmelor.yueche.ui.activity.MapActivity;
import net.melmelor.yueche.ui.activity.OrderEndActivity;
import net.melmelor.yueche.ui.activity.ThroughSideActivity;
import net.melmelor.yueche.widget.PopupDialog;
import net.melmelor.yueche.widget.LoadDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import static net.melmelor.AppHarness.STATION;
import static net.melmelor.AppHarness.await;
import static net.melmelor.AppHarness.click;
import static net.melmelor.AppHarness.dialog;
import static net.melmelor.AppHarness.locate;
import static net.melmelor.AppHarness.main;
import static net.melmelor.AppHarness.menu;
import static net.melmelor.AppHarness.opened;
import static net.melmelor.AppHarness.server;
import static net.melmelor.AppHarness.slide;
import static net.melmelor.AppHarness.start;
import static net.melmelor.AppHarness.text;
import static net.melmelor.AppHarness.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The chartered ride (PD02), each job from the launcher: the seed driver logs in and opens his order GC01 (C01). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = StationGeocoder.class)
public class CharteredTest {

    private final State state = server().state;
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The found object is the server's own, so a put changes what the server answers next.
     */
    private JSONObject order() {
        return state.find("orders", "orderNo", "C01");
    }

    /** The detail of GC01, the first of the main screen's current orders. */
    private COrderDetailActivity detail() {
        // State 2 shows as accepted, as the route test asserts.
        return detail(0, 2);
    }

    /** The detail of the main screen's current order in that row (GC01, GC02) once the server holds C01 in that state. */
    private COrderDetailActivity detail(int row, int orderState) {
        MainActivity main = main();
        // Set after main() but before the click, so the detail loads the order in this state.
        order().put("state", orderState);
        RecyclerView list = main.findViewById(R.id.recyclerview);
        // Rows are GC01 and GC02; clicking before both appear could hit the wrong row.
        await(() -> list.getChildCount() == 2);
        list.getChildAt(row).performClick();
        COrderDetailActivity detail = start(opened(main, COrderDetailActivity.class));
        // The order number is filled in only once the detail's request is answered.
        await(() -> !text(detail, R.id.order_dettail_orderNo).isEmpty());
        return detail;
    }

    /** The map of an order under way (the seed order put in that state): the detail's 继续订单. */
    private MapActivity map(int orderState) {
        COrderDetailActivity detail = detail(0, orderState);
        // In states 3 and 4 this button continues the order into the map.
        click(detail, R.id.main_begin_btn);
        return start(opened(detail, MapActivity.class));
    }

    /**
     * The status changes only after the server answers the slide, so it is awaited.
     */
    private static void status(Activity map, String shown) {
        await(() -> text(map, R.id.order_status).equals(shown));
    }

    /**
     * Pops the latest started Intent, which must be a dial, and returns the number from its tel
     * URI.
     */
    private static String dialled(Activity activity) {
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        return dial.getData().getSchemeSpecificPart();
    }

    @Test
    public void aCharteredOrderOpensWithItsRouteTimesAmountPassengerAndState() {
        COrderDetailActivity detail = detail();
        assertEquals("昆明长水国际机场", text(detail, R.id.order_dettail_origin));
        assertEquals("翠湖公园", text(detail, R.id.order_dettail_site));
        assertEquals("预约出发时间：" + order().getString("departTime"), text(detail, R.id.order_dettail_time));
        assertEquals(order().getString("createTime"), text(detail, R.id.order_dettail_order_time));
        assertEquals("￥：180.0元", text(detail, R.id.order_dettail_amount));
        assertEquals("13900000011", text(detail, R.id.order_dettail_check_phone));
        assertEquals(config.T_ORDER_STATUS_ACCEPTED, text(detail, R.id.order_dettail_status));
    }

    @Test
    public void startSendsTheDriversPositionAndOpensTheMap() {
        // Set before the detail opens so the start has a position to send.
        locate(25.0402, 102.7735);
        COrderDetailActivity detail = detail();
        click(detail, R.id.main_begin_btn);
        MapActivity map = start(opened(detail, MapActivity.class));
        assertEquals("已到达上车位置", text(map, R.id.order_status));
        // Start moves C01 from 2 to 3 and logs under key "3" a point where x is the latitude, y
        // the longitude and address the geocoded STATION.
        assertEquals(3, order().getIntValue("state"));
        JSONObject sent = order().getJSONArray("stateLog").getJSONObject(0).getJSONObject("3").getJSONObject("point");
        assertEquals(25.0402, sent.getDoubleValue("x"), 0);
        assertEquals(102.7735, sent.getDoubleValue("y"), 0);
        assertEquals(STATION, sent.getString("address"));
    }

    @Test
    public void theSlideMovesTheOrderToTheEndAndTheMidTripWaitKeepsItsTime() {
        MapActivity map = map(3);
        // Each slide advances one step: first to passenger aboard, then to destination, when the
        // server holds state 5.
        slide(map);
        status(map, "乘客已上车");
        slide(map);
        status(map, "到达目的地");
        assertEquals(5, order().getIntValue("state"));

        // First click starts the mid-trip wait and logs it on the server; the label then counts
        // up, so three seconds later it differs.
        click(map, R.id.map_wait_btn);
        await(() -> order().getJSONArray("waitStateLog") != null);
        String begun = text(map, R.id.map_wait_btn);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        String waited = text(map, R.id.map_wait_btn);
        assertNotEquals(begun, waited);
        // Second click pauses: the label resets and stays unchanged while time passes.
        click(map, R.id.map_wait_btn);
        assertEquals("中途等待", text(map, R.id.map_wait_btn));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("中途等待", text(map, R.id.map_wait_btn));
        // Third click resumes from the time already waited, so the paused seconds are not counted;
        // the server log then holds one entry per click.
        click(map, R.id.map_wait_btn);
        assertEquals(waited, text(map, R.id.map_wait_btn));
        JSONArray waits = order().getJSONArray("waitStateLog");
        await(() -> waits.size() == 3);
        assertEquals(1, waits.getJSONObject(1).getIntValue("state"));

        slide(map);
        // The last slide sets state 6, opens the end screen and finishes the map.
        start(opened(map, OrderEndActivity.class));
        assertEquals(6, order().getIntValue("state"));
        assertTrue(map.isFinishing());
    }

    @Test
    public void theEndScreenShowsAmountPayStateAndTrackAndGoingOfflineReturnsToTheMainScreen() {
        MapActivity map = map(4);
        MapView mapView = map.findViewById(R.id.bmapView);
        // The position is awaited on the map so each slide sends the point it was made at: 25.05
        // for the passenger pickup, then 25.06, 102.75 at the destination.
        locate(25.05, 102.72);
        await(() -> mapView.getMap().getLocationData() != null && mapView.getMap().getLocationData().latitude == 25.05);
        slide(map);
        status(map, "到达目的地");
        locate(25.06, 102.75);
        await(() -> mapView.getMap().getLocationData().latitude == 25.06);
        slide(map);
        OrderEndActivity end = start(opened(map, OrderEndActivity.class));
        assertEquals("180.0元", text(end, R.id.order_end_amount));
        assertEquals("已支付", text(end, R.id.order_end_paystatus));
        assertEquals("13900000011", text(end, R.id.order_end_mobile));
        assertEquals("昆明长水国际机场一一翠湖公园", text(end, R.id.order_end_site));
        MapView track = end.findViewById(R.id.bmapView);
        await(() -> !track.getMap().getOverlays().isEmpty());
        List<LatLng> points = ((Polyline) track.getMap().getOverlays().get(0)).getPoints();
        // The track is drawn from the two sent points: it begins at latitude 25.05 and ends at
        // longitude 102.75.
        assertEquals(2, points.size());
        assertEquals(25.05, points.get(0).latitude, 0);
        assertEquals(102.75, points.get(1).longitude, 0);

        JSONObject driver = state.find("drivers", "mobile", "13800000001");
        // Forced online so the offline click must change the server's flag.
        driver.put("online", true);
        click(end, R.id.order_end_Offline);
        start(opened(end, MainActivity.class));
        assertTrue(end.isFinishing());
        assertFalse(driver.getBooleanValue("online"));
    }

    @Test
    public void navigationGuidesFromTheDriversPositionOrHandsTheTargetToAnInstalledMapApp() {
        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        // An installed map package gives the navigation dialog's list an entry to hand the target
        // to.
        shadowOf(app.getPackageManager()).installPackage(gaode);
        // the navigation engine keeps its data on external storage, which is mounted on a device
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        locate(25.03, 102.72);
        MapActivity map = map(3);
        await(() -> ((MapView) map.findViewById(R.id.bmapView)).getMap().getLocationData() != null);

        click(map, R.id.map_navigation_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.location_my_map).performClick();
        DemoGuideActivity guide = start(opened(map, DemoGuideActivity.class));
        // In-app guidance starts from the geocoded STATION at the located point, shown as
        // "latitude, longitude".
        assertEquals(STATION, text(guide, R.id.guide_start));
        assertEquals("25.03, 102.72", text(guide, R.id.guide_point));

        click(map, R.id.map_navigation_btn);
        ListView apps = ShadowDialog.getLatestDialog().findViewById(R.id.location_list);
        // Picking the first installed app starts a route-plan URI whose destination name is the
        // order's origin, the target in state 3.
        apps.performItemClick(apps.getAdapter().getView(0, null, apps), 0, 0);
        String uri = shadowOf(map).getNextStartedActivity().getDataString();
        assertTrue(uri, uri.startsWith("amapuri://route/plan/") && uri.contains("dname=昆明长水国际机场"));
    }

    @Test
    public void thePassengerAndCustomerServiceAreCalled() {
        COrderDetailActivity detail = detail();
        click(detail, R.id.call);
        assertEquals("13900000011", dialled(detail));
        click(detail, R.id.order_dettail_help);
        // Help asks for confirmation in a popup before dialling customer service.
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_ok).performClick();
        assertEquals("0000-55501234", dialled(detail));
    }

    @Test
    public void anotherOrderDoesNotStartWhileOneIsUnfinished() {
        // C01 is unfinished in state 3, and row 1 holds C02 in state 2.
        COrderDetailActivity other = detail(1, 3);
        assertEquals("C02", text(other, R.id.order_dettail_orderNo));
        click(other, R.id.main_begin_btn);
        await(() -> "您还有订单未完成".equals(toast()));
        // The refusal leaves C02 in state 2 and the detail open.
        assertEquals(2, state.find("orders", "orderNo", "C02").getIntValue("state"));
        assertFalse(other.isFinishing());
    }

    @Test
    public void aDriverWithTheOrderUnfinishedIsRoutedToItWhenHeBeginsAShuttleRun() {
        locate(25.03, 102.72);
        MainActivity main = main();
        // Set after main() so the shuttle run meets C01 unfinished.
        order().put("state", 3);
        ThroughSideActivity side = menu(main, "直通车", ThroughSideActivity.class);
        click(side, R.id.through_begin_btn);
        // Confirming the popup routes the driver to the unfinished order instead of starting a
        // run.
        dialog().findViewById(R.id.popup_ok).performClick();
        CharteredActivity chartered = start(opened(side, CharteredActivity.class));
        // Awaits the loaded order, when the button turns to continue.
        await(() -> text(chartered, R.id.main_begin_btn).equals("继续订单"));
        assertEquals("昆明长水国际机场", text(chartered, R.id.order_dettail_origin));
        click(chartered, R.id.main_begin_btn);
        MapActivity map = start(opened(chartered, MapActivity.class));
        assertEquals("已到达上车位置", text(map, R.id.order_status));
    }

    @Test
    public void aGatewayErrorPageForTheUnfinishedOrderShowsTheGenericError() {
        locate(25.03, 102.72);
        MainActivity main = main();
        order().put("state", 3);
        ThroughSideActivity side = menu(main, "直通车", ThroughSideActivity.class);
        click(side, R.id.through_begin_btn);
        PopupDialog refusal = dialog();
        // The next group request gets a 500 with an HTML body.
        server().once.put("/order/order/group", new MockResponse().setResponseCode(500).setBody("<html>Bad Gateway</html>"));
        refusal.findViewById(R.id.popup_ok).performClick();
        CharteredActivity chartered = start(opened(side, CharteredActivity.class));
        // The HTML is not shown; the generic error is toasted and the screen stays open.
        await(() -> "未知错误".equals(toast()));
        assertFalse(chartered.isFinishing());
    }

    @Test
    public void aDetailThatFailedToLoadLeavesCallAndStartDoingNothing() {
        MainActivity main = main();
        RecyclerView list = main.findViewById(R.id.recyclerview);
        await(() -> list.getChildCount() == 2);
        // The detail's load fails with a plain-text body.
        server().once.put("/order/order/group", new MockResponse().setResponseCode(500).setBody("服务器繁忙"));
        list.getChildAt(0).performClick();
        COrderDetailActivity detail = start(opened(main, COrderDetailActivity.class));
        await(() -> toast() != null);
        Intent last = shadowOf(detail).peekNextStartedActivity();
        click(detail, R.id.call);
        click(detail, R.id.main_begin_btn);
        // Gives any queued work a second of looper time before checking nothing started and the
        // order kept state 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertSame(last, shadowOf(detail).peekNextStartedActivity());
        assertEquals(2, order().getIntValue("state"));
        assertFalse(detail.isFinishing());
    }

    @Test
    public void inAppNavigationBeforeTheEngineHasStartedFailsAtOnceAndLeavesTheMapFree() throws Exception {
        MapActivity map = map(3);
        // the engine (one for the whole app) has not started: no storage for its data, or its start not yet done
        Field inited = BaiduNaviManagerFactory.getBaiduNaviManager().getClass().getDeclaredField("mInited");
        inited.setAccessible(true);
        inited.setBoolean(BaiduNaviManagerFactory.getBaiduNaviManager(), false);
        Intent last = shadowOf(map).peekNextStartedActivity();
        click(map, R.id.map_navigation_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.location_my_map).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("算路失败", toast());
        assertFalse(ShadowToast.showedToast("算路开始"));
        // No load dialog is left showing on the map, and nothing was started.
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(shown -> shown instanceof LoadDialog && shown.getOwnerActivity() == map && shown.isShowing()));
        assertSame(last, shadowOf(map).peekNextStartedActivity());
    }
}
