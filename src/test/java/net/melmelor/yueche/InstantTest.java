/*
 * Drives the driver app's instant-ride flow under Robolectric against the harness's mock server.
 * Each test logs in, opens the online screen, has the server push orders, cancels or payment
 * notices, and then checks screens, toasts, sounds and the server's own records. The private
 * helpers build on each other in a fixed order, so each later helper repeats every earlier step
 * from scratch: side() opens the online screen, online() brings it online, pushed() opens a pushed
 * order's detail, trip() drives that order to state 6 and stores it in the order field, and fees()
 * types the fees and opens the pay screen. Server truth is read from the shared State records or
 * from info(), which queries the session over HTTP with the app's stored token.
 */
package net.melmelor.yueche;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import net.melmelor.server.State;
import net.melmelor.yueche.ui.activity.InstantDetialActivity;
import net.melmelor.yueche.ui.activity.InstantMapActivity;
import net.melmelor.yueche.ui.activity.InstantOrderEndActivity;
import net.melmelor.yueche.ui.activity.InstantPayActivity;
import net.melmelor.yueche.ui.activity.InstantSideActivity;
import net.melmelor.yueche.utils.SPUtils;
import net.melmelor.yueche.widget.PopupDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.mockwebserver.MockResponse;

import static net.melmelor.AppHarness.await;
import static net.melmelor.AppHarness.click;
import static net.melmelor.AppHarness.dialog;
import static net.melmelor.AppHarness.launch;
import static net.melmelor.AppHarness.locate;
import static net.melmelor.AppHarness.main;
import static net.melmelor.AppHarness.menu;
import static net.melmelor.AppHarness.next;
import static net.melmelor.AppHarness.server;
import static net.melmelor.AppHarness.services;
import static net.melmelor.AppHarness.slide;
import static net.melmelor.AppHarness.text;
import static net.melmelor.AppHarness.toast;
import static net.melmelor.AppHarness.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The instant ride's jobs, each from the start: the seed driver logs in, opens 即时专车 from the main menu and goes
 * online; a passenger's order is pushed to him, he drives it, types his fees and is paid.
 */
@RunWith(RobolectricTestRunner.class)
public class InstantTest {

    /**
     * The tests read records found here after the app has acted, relying on those records
     * following the server's later changes.
     */
    private final State state = server().state;
    private final Application app = RuntimeEnvironment.getApplication();

    /** The online screen, from the main menu. */
    private static InstantSideActivity side() {
        return menu(main(), "即时专车", InstantSideActivity.class);
    }

    /** The driver on the online screen goes online at the station, with the push connected. */
    private InstantSideActivity online(InstantSideActivity side) {
        // A position has to be known before the online button does anything; without one the
        // button only toasts, as the first test shows.
        locate(25.03, 102.72);
        click(side, R.id.online_btn);
        // The radar turning visible is the screen's sign of being online; the request is
        // asynchronous, so the test polls for it.
        await(() -> side.findViewById(R.id.RadarView).getVisibility() == View.VISIBLE);
        // The server's connect flag is only polled after services() has run, and the loop waits
        // until the flag reads true.
        services();
        await(() -> info().getBooleanValue("connect"));
        return side;
    }

    /** What traffic/condition/info tells the driver of the session. */
    private JSONObject info() {
        // The server address comes from the melmelor.server system property. The token is the one
        // the app stored in SPUtils, so this call sees the same session the app holds; if no token
        // is stored, it is sent empty.
        Request request = new Request.Builder().url(System.getProperty("melmelor.server") + "/traffic/condition/info")
                .header("Authorization", "Bearer " + SPUtils.getParam(app, "token", "")).build();
        // The try-with-resources block closes the response. An I/O failure becomes an
        // AssertionError, so callers fail the test without declaring IOException.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void withAPositionTheDriverGoesOnlineAndOfflineWithoutOneHeIsAskedToWait() {
        InstantSideActivity side = side();
        // No locate call has run yet, so the app has no position: it only toasts and stays
        // offline.
        click(side, R.id.online_btn);
        assertEquals("正在定位，请稍后再试", toast());

        online(side);
        assertEquals("等待派单（下线）", text(side, R.id.online_btn));
        assertTrue(info().getBooleanValue("online"));

        // A second tap on the same button takes the driver offline; the radar hides and the label
        // returns.
        click(side, R.id.online_btn);
        await(() -> side.findViewById(R.id.RadarView).getVisibility() == View.GONE);
        assertEquals("上线", text(side, R.id.online_btn));
        services();
        await(() -> !info().getBooleanValue("connect"));
        assertFalse(info().getBooleanValue("online"));
    }

    @Test
    public void aPushedOrderOpensItsDetailAndAPushedCancelReturnsToTheOnlineScreen() {
        InstantSideActivity side = online(side());
        // The arguments are a passenger number, then the origin and the destination, each given as
        // name, latitude and longitude. The returned order's orderNo is what the detail screen
        // must later show.
        String orderNo = server().push.createInstantOrder("13900000099", "昆明火车站", 25.0173, 102.7218, "南屏街", 25.0397, 102.7137)
                .getString("orderNo");
        PopupDialog taking = dialog();
        // The message joins the origin and destination names with an arrow, here the two names
        // passed above.
        assertEquals("新订单：昆明火车站 → 南屏街", text(taking, R.id.popup_message));
        // The shadow of soundPool records which resources were played, so sounds can be checked
        // without any audio.
        assertTrue(shadowOf(side.soundPool).wasResourcePlayed(R.raw.new_order));
        taking.findViewById(R.id.popup_ok).performClick();
        InstantDetialActivity detail = next(side, InstantDetialActivity.class);
        // The detail screen fills its fields from a later server answer, so the test waits for the
        // pushed order's number to appear.
        await(() -> text(detail, R.id.order_dettail_orderNo).equals(orderNo));
        assertEquals("南屏街", text(detail, R.id.order_dettail_site));

        server().push.cancelInstantOrder(orderNo);
        PopupDialog cancel = dialog();
        assertEquals("乘客已取消订单", text(cancel, R.id.popup_message));
        assertTrue(shadowOf(detail.soundPool).wasResourcePlayed(R.raw.cannel));
        cancel.findViewById(R.id.popup_ok).performClick();
        // Confirming the cancel finishes both the detail screen and the online screen beneath it,
        // then starts a new online screen from the detail. That new screen is still online: the
        // radar is visible and the server flag is set.
        assertTrue(detail.isFinishing() && side.isFinishing());
        InstantSideActivity again = next(detail, InstantSideActivity.class);
        await(() -> again.findViewById(R.id.RadarView).getVisibility() == View.VISIBLE);
        assertTrue(info().getBooleanValue("online"));
    }

    /** The detail of a passenger's order pushed to the driver online at the station, opened from its dialog. */
    private InstantDetialActivity pushed() {
        InstantSideActivity side = online(side());
        // The destination is the airport at 25.1019, 102.9292; trip() reports that position before
        // its last slide.
        server().push.createInstantOrder("13900000099", "昆明火车站", 25.0173, 102.7218, "长水机场", 25.1019, 102.9292);
        dialog().findViewById(R.id.popup_ok).performClick();
        InstantDetialActivity detail = next(side, InstantDetialActivity.class);
        // A non-empty order number shows the detail has its answer; callers then read the number
        // from the screen.
        await(() -> !text(detail, R.id.order_dettail_orderNo).isEmpty());
        return detail;
    }

    /** The server's order of the trip. */
    private JSONObject order;

    /** The trip of a pushed order: started from its detail, then slid from 3 to 6 (the passenger is picked up at the
     * station and set down at the airport); the map that reached 6. */
    private InstantMapActivity trip() {
        InstantDetialActivity detail = pushed();
        // The order is looked up before the trip starts, and later assertions read the values the
        // server wrote as the order advanced.
        order = state.find("orders", "orderNo", text(detail, R.id.order_dettail_orderNo));
        click(detail, R.id.main_begin_btn);
        InstantMapActivity map = next(detail, InstantMapActivity.class);
        // These are the statuses shown after each of the three slides, one state step each, from 3
        // to 6.
        String[] shown = {"乘客已上车", "到达目的地", "订单已完成"};
        for (int i = 0; i < 3; i++) {
            String status = shown[i];
            // Traced: for i = 0 and i = 1 the position is the pick-up point (25.0173, 102.7218);
            // for i = 2 it is the airport, so the final slide happens at the destination.
            locate(i < 2 ? 25.0173 : 25.1019, i < 2 ? 102.7218 : 102.9292);
            slide(map);
            // status is copied into a local because the lambda cannot capture the changing loop
            // variable i.
            await(() -> text(map, R.id.order_status).equals(status));
        }
        return map;
    }

    @Test
    public void aStartedOrderIsSlidFromPickUpToArrivalAndTheFeeScreenOpens() {
        InstantMapActivity map = trip();
        // State 6 is reached by the third slide.
        assertEquals(6, order.getIntValue("state"));
        assertTrue(shadowOf(map.soundPool).wasResourcePlayed(R.raw.wait_passenger));
        assertTrue(shadowOf(map.soundPool).wasResourcePlayed(R.raw.depart));
        InstantOrderEndActivity end = next(map, InstantOrderEndActivity.class);
        assertTrue(end.getIntent().getBooleanExtra("isPlay", false));
        // The arrive sound is only checked after a second of main-looper time has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(shadowOf(end.soundPool).wasResourcePlayed(R.raw.arrive));
        // The amount is held in fen and shown in yuan via double division: 2350 becomes "23.5元",
        // and 2300 becomes "23.0元".
        assertEquals(order.getIntValue("amount") / 100.0 + "元", text(end, R.id.order_end_amount));
        assertTrue(order.getIntValue("mileage") > 20000);
    }

    /** The fee screen at the end of a trip, the extra fee and the toll typed in yuan, sent; the pay screen it opens. */
    private InstantPayActivity fees(String extra, String toll) {
        InstantOrderEndActivity end = next(trip(), InstantOrderEndActivity.class);
        // A lone "." is rejected with a format toast and no screen opens. Only after that are the
        // real values typed.
        type(end, R.id.order_end_pay_money, ".");
        click(end, R.id.order_end_pay_check);
        assertEquals("金额格式错误", toast());
        type(end, R.id.order_end_pay_money, extra);
        type(end, R.id.order_end_pay_pass_money, toll);
        click(end, R.id.order_end_pay_check);
        return next(end, InstantPayActivity.class);
    }

    @Test
    public void theFeesTypedInYuanGoToTheServerInFenAndThePayScreenShowsTheTotal() {
        // Traced: "1.1" yuan is sent as 110 fen of extra fee, and "0.07" yuan as 7 fen of toll.
        InstantPayActivity pay = fees("1.1", "0.07");
        JSONObject detail = order.getJSONObject("amountDetail");
        assertEquals(110, detail.getIntValue("extraAmount"));
        assertEquals(7, detail.getIntValue("pontage"));
        assertEquals(0, order.getIntValue("payState"));
        // The pay screen adds the "￥：" prefix to the same yuan formatting the fee screen uses.
        assertEquals("￥：" + order.getIntValue("amount") / 100.0 + "元", text(pay, R.id.order_pay_amount));
        assertEquals("未支付", text(pay, R.id.order_pay_status));
    }

    /** Chooses the pay way of that label in the pay screen's list of the driver's pay types. */
    private static void way(InstantPayActivity pay, String label) {
        // Tapping the way field opens a dialog; the first child of its content view is the list of
        // pay types.
        click(pay, R.id.order_pay_way);
        ListView ways = (ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        for (int i = 0; i < ways.getAdapter().getCount(); i++) {
            // Items are compared to the label as strings. If none matches, nothing is clicked and
            // the assertion below fails.
            if (label.equals(ways.getAdapter().getItem(i))) {
                ways.performItemClick(ways.getAdapter().getView(i, null, ways), i, i);
            }
        }
        assertEquals(label, text(pay, R.id.order_pay_way));
    }

    @Test
    public void aQrWayShowsTheServersQrImageAndOncePaidTheDriverGoesOffline() {
        // Both fee fields are left blank, and the fee screen still opens the pay screen.
        InstantPayActivity pay = fees("", "");
        services();
        way(pay, "微信扫码");
        click(pay, R.id.order_pay_check);
        ImageView image = pay.findViewById(R.id.order_pay_img);
        // The QR image only appears once the trade answer arrives; its bitmap is expected to be
        // 116 pixels wide.
        await(() -> image.getDrawable() != null);
        assertEquals(116, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.text1).getVisibility());
        assertEquals(0, order.getIntValue("payState"));

        // Payment is marked on the order's superNo, not on its orderNo.
        server().push.markPaid(order.getString("superNo"));
        PopupDialog paid = dialog();
        assertEquals("订单已支付完成", text(paid, R.id.popup_message));
        assertEquals("继续接单", text(paid, R.id.popup_cancel));
        // OK ends the pay screen and takes the driver offline on the server; the push connection
        // is then awaited to drop.
        paid.findViewById(R.id.popup_ok).performClick();
        await(pay::isFinishing);
        assertFalse(info().getBooleanValue("online"));
        services();
        await(() -> !info().getBooleanValue("connect"));
    }

    @Test
    public void alipayAnswersUnpaidWechatIsNotInstalledAndAPaidTradeOffersToGoOnlineAgain() {
        InstantPayActivity pay = fees("", "");
        // With no way chosen, the check only toasts.
        click(pay, R.id.order_pay_check);
        assertEquals("选择支付方式", toast());
        // Under Robolectric the app behind this way is not installed, so the check ends with a
        // toast.
        way(pay, "微信");
        click(pay, R.id.order_pay_check);
        assertEquals("您还未安装微信客户端", toast());
        way(pay, "支付宝");
        click(pay, R.id.order_pay_check);
        // This way answers asynchronously with a toast, and the order stays unpaid on the server.
        await(() -> "用户取消".equals(toast()));
        assertEquals(0, order.getIntValue("payState"));

        // paid while the payment notice was missed: the trade asked again answers 510000
        server().push.markPaid(order.getString("superNo"));
        click(pay, R.id.order_pay_check);
        // Taking the cancel button of the paid dialog starts a fresh online screen, which goes
        // online again.
        dialog().findViewById(R.id.popup_cancel).performClick();
        InstantSideActivity side = next(pay, InstantSideActivity.class);
        await(() -> side.findViewById(R.id.RadarView).getVisibility() == View.VISIBLE);
        assertTrue(info().getBooleanValue("online"));
    }

    @Test
    public void aGatewayErrorPageWhenGoingOnlineShowsTheGenericError() {
        InstantSideActivity side = side();
        locate(25.03, 102.72);
        // The once map holds an answer that the next request to that path takes; here it is a 500
        // response with an HTML body instead of JSON.
        server().once.put("/traffic/condition/online", new MockResponse().setResponseCode(500).setBody("<html>Bad Gateway</html>"));
        click(side, R.id.online_btn);
        // The generic error toast is shown, the button keeps its offline label, and the screen
        // stays open.
        await(() -> "未知错误".equals(toast()));
        assertEquals("上线", text(side, R.id.online_btn));
        assertFalse(side.isFinishing());
    }

    @Test
    public void aGatewayPageAnsweringTheTradeShowsAnError() {
        InstantPayActivity pay = fees("", "");
        way(pay, "微信扫码");
        server().once.put("/order/instantCar/trade", new MockResponse().setResponseCode(500).setBody("<html>Bad Gateway</html>"));
        click(pay, R.id.order_pay_check);
        // The loading dialog opened by the check is captured here so the test can confirm it is
        // dismissed after the error.
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> "未知错误".equals(toast()));
        assertFalse(loading.isShowing());
    }

    @Test
    public void theMapLeftBeforeTheWaitIsShownEndsQuietly() {
        InstantDetialActivity detail = pushed();
        JSONObject order = state.find("orders", "orderNo", text(detail, R.id.order_dettail_orderNo));
        click(detail, R.id.main_begin_btn);
        InstantMapActivity map = next(detail, InstantMapActivity.class);
        locate(25.0173, 102.7218);
        slide(map);
        // One slide at the pick-up point takes the order from state 3 to 4.
        assertEquals(4, order.getIntValue("state"));
        // the app's screens end before the answer is shown, 300 ms after it came
        launch();
        // No assertion follows: the test passes if running a second of main-looper time, past the
        // delayed display, throws nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void anOrderWithoutAPassengerHasNoNumberToCallFromItsDetailOrItsMap() {
        InstantSideActivity side = online(side());
        String orderNo = server().push.createInstantOrder("13900000099", "昆明火车站", 25.0173, 102.7218, "南屏街", 25.0397, 102.7137)
                .getString("orderNo");
        // The passenger is removed from the server record before the detail asks for it, so the
        // detail's answer has none.
        state.find("orders", "orderNo", orderNo).remove("passenger");
        dialog().findViewById(R.id.popup_ok).performClick();
        InstantDetialActivity detail = next(side, InstantDetialActivity.class);
        await(() -> text(detail, R.id.order_dettail_orderNo).equals(orderNo));
        assertEquals("", text(detail, R.id.order_dettail_check_phone));
        // The next-started intent is peeked before and after the tap; assertSame shows the tap
        // queued no new intent, and both values may be null.
        Intent last = shadowOf(detail).peekNextStartedActivity();
        click(detail, R.id.call);
        assertSame(last, shadowOf(detail).peekNextStartedActivity());

        click(detail, R.id.main_begin_btn);
        InstantMapActivity map = next(detail, InstantMapActivity.class);
        last = shadowOf(map).peekNextStartedActivity();
        click(map, R.id.order_mobile);
        assertSame(last, shadowOf(map).peekNextStartedActivity());
    }

    @Test
    public void anEmptyAnswerToTheFeesClosesThePayScreenItOpens() {
        InstantOrderEndActivity end = next(trip(), InstantOrderEndActivity.class);
        // An empty body is returned for payInfo. The pay screen still opens, then toasts and
        // finishes itself.
        server().once.put("/order/instantCar/payInfo", new MockResponse().setBody(""));
        click(end, R.id.order_end_pay_check);
        InstantPayActivity pay = next(end, InstantPayActivity.class);
        assertEquals("数据错误", toast());
        assertTrue(pay.isFinishing());
    }
}
