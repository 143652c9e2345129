/*
 * Exercises the screens reached from the main menu: history, wallet, settings with logout, about
 * and update, messages, drawing pad and the chartered side screen. Each test starts from main()
 * against the shared server state. A test either edits seed rows in state or queues a one-off
 * response under server().once for a path. It then opens the screen through menu or the settings,
 * waits with await for the asynchronous load, and checks texts, toasts, stopped or started
 * services and opened intents. The helpers send touch gestures, walk from settings to about, read
 * group numbers out of the history adapter and tap list rows after scrolling them into view.
 */
package net.melmelor.yueche;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;

import net.melmelor.loginmodule.view.activity.LoginActivity;
import net.melmelor.server.State;
import net.melmelor.yueche.bean.CharteredListBean;
import net.melmelor.yueche.config.config;
import net.melmelor.yueche.service.DemoService;
import net.melmelor.yueche.service.MessageService;
import net.melmelor.yueche.service.PlayerService;
import net.melmelor.yueche.ui.activity.AboutActivity;
import net.melmelor.yueche.ui.activity.CharteredSideActivity;
import net.melmelor.yueche.ui.activity.CustomVersionDialogActivity;
import net.melmelor.yueche.ui.activity.HOrderDetailActivity;
import net.melmelor.yueche.ui.activity.HistoryOrderActivity;
import net.melmelor.yueche.ui.activity.MainActivity;
import net.melmelor.yueche.ui.activity.PlatformAActivity;
import net.melmelor.yueche.ui.activity.PurseActivity;
import net.melmelor.yueche.ui.activity.SettingActivity;
import net.melmelor.yueche.ui.activity.WriteDrawActivity;
import net.melmelor.yueche.ui.activity.messageActivity;
import net.melmelor.yueche.ui.adapter.HistoryOrderA;
import net.melmelor.yueche.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

import static net.melmelor.AppHarness.await;
import static net.melmelor.AppHarness.click;
import static net.melmelor.AppHarness.locate;
import static net.melmelor.AppHarness.main;
import static net.melmelor.AppHarness.menu;
import static net.melmelor.AppHarness.opened;
import static net.melmelor.AppHarness.rows;
import static net.melmelor.AppHarness.server;
import static net.melmelor.AppHarness.start;
import static net.melmelor.AppHarness.text;
import static net.melmelor.AppHarness.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Issue 9: history, wallet, settings and logout, about and update, messages, drawing pad and the chartered side
 * screen, each job from the main screen's menu (about through the settings) against the replacement server.
 */
@RunWith(RobolectricTestRunner.class)
public class MoreScreensTest {

    private final State state = server().state;
    private final Application app = RuntimeEnvironment.getApplication();

    /** A finger put on the view at (x, y) and drawn by (dx, dy) pixels. */
    private static void drag(View view, float x, float y, float dx, float dy) {
        // All three events share one down time, and the move and up come 50 ms and 100 ms later at
        // the same end point, so the view sees one straight stroke. For example, drag(v, 10, 50,
        // 100, 0) runs from (10, 50) to (110, 50).
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    /** The about screen, opened from the settings. */
    private static AboutActivity about(MainActivity main) {
        SettingActivity setting = menu(main, "设置", SettingActivity.class);
        click(setting, R.id.setting_about);
        return start(opened(setting, AboutActivity.class));
    }

    /**
     * Reads group numbers from the adapter's data, not from views, so rows scrolled off screen are
     * included and the order is the list's order.
     */
    private static List<String> groups(RecyclerView list) {
        List<String> groups = new ArrayList<>();
        for (CharteredListBean row : ((HistoryOrderA) list.getAdapter()).getData()) {
            groups.add(row.getGroupNo());
        }
        return groups;
    }

    private static void tap(RecyclerView list, int position) {
        // A RecyclerView only has view holders for rows that are laid out, so the lookup stays
        // null for an off-screen row until the scroll is laid out. The await waits for that
        // layout.
        list.scrollToPosition(position);
        await(() -> list.findViewHolderForAdapterPosition(position) != null);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void historyPagesTheFinishedOrdersNewestFirstAndATapOpensTheGroup() {
        MainActivity main = main();
        // nine chartered rides of an earlier year that are over: the history has a second page
        for (int i = 1; i <= 9; i++) {
            // Each copy clones seed order C09 and changes only its group, to GC91 through GC99,
            // and its departure day, to day i of an earlier month.
            JSONObject order = (JSONObject) state.find("orders", "orderNo", "C09").clone();
            order.put("groupNo", "GC9" + i);
            order.put("departTime", "2020-01-0" + i + " 10:00:00");
            // The copies go into the seed array itself, so the server's list answers include them.
            state.seed.getJSONArray("orders").add(order);
        }
        HistoryOrderActivity history = menu(main, "历史订单", HistoryOrderActivity.class);
        RecyclerView list = history.findViewById(R.id.recyclerview);
        // The first page holds 10 rows: the three seed groups and seven of the nine copies.
        await(() -> list.getAdapter().getItemCount() == 10);
        // Newest departure first: the copies run from GC99 down to GC93, which leaves GC92 and
        // GC91 for the next page.
        assertEquals("[GI09, GC09, GT09, GC99, GC98, GC97, GC96, GC95, GC94, GC93]", groups(list).toString());
        TextView type = list.getChildAt(0).findViewById(R.id.item_order_type);
        assertEquals(config.ORDER_TYPE_Z_JS, type.getText().toString());

        // a ride that ends meanwhile comes first after a pull down; a pull up at the end brings the next page
        state.find("orders", "orderNo", "C01").put("state", 6);
        View refresh = history.findViewById(R.id.refreshLayout);
        // Gesture distances are in pixels, so 100 is scaled by the density to give a 100 dp pull
        // on any test screen.
        float density = app.getResources().getDisplayMetrics().density;
        drag(refresh, 100, 100, 0, 100 * density);
        await(() -> groups(list).get(0).equals("GC01"));
        assertEquals(10, list.getAdapter().getItemCount());
        // Loading more is tied to the end of the list, so the test scrolls to the last row and
        // waits until the list cannot scroll further down.
        list.scrollToPosition(9);
        await(() -> !list.canScrollVertically(1));
        // The upward drag asks for the next page. 13 groups exist in all (3 seed, 9 copies, GC01),
        // and GC01 pushed GC93 off page one, so page two is GC93, GC92, GC91: 10 + 3 = 13 rows,
        // ending with GC91.
        drag(refresh, 100, 300, 0, -100 * density);
        await(() -> list.getAdapter().getItemCount() == 13);
        assertEquals("GC91", groups(list).get(12));

        // After the refresh the rows run GC01, GI09, GC09, GT09 and so on, so position 2 is GC09,
        // whose order is C09.
        tap(list, 2);
        HOrderDetailActivity ride = start(opened(history, HOrderDetailActivity.class));
        await(() -> !text(ride, R.id.order_dettail_orderNo).isEmpty());
        assertEquals("C09", text(ride, R.id.order_dettail_orderNo));
        assertEquals("160.00元", text(ride, R.id.order_dettail_amount));
        assertEquals(config.T_ORDER_STATUS_PAST, text(ride, R.id.order_dettail_status));

        // Position 3 is the shuttle group GT09. Its detail lists the group's single ticket and
        // shows the group number where the chartered ride showed its order number.
        tap(list, 3);
        HOrderDetailActivity run = start(opened(history, HOrderDetailActivity.class));
        RecyclerView tickets = run.findViewById(R.id.recyclerview);
        await(() -> tickets.getChildCount() == 1);
        assertEquals("TK0908", text(tickets.getChildAt(0), R.id.item_ticketNo));
        assertEquals("GT09", text(run, R.id.order_dettail_orderNo));
    }

    @Test
    public void theWalletShowsTodaysCountAndAmountsAndYesterdaysIncome() {
        PurseActivity purse = menu(main(), "我的钱包", PurseActivity.class);
        await(() -> !text(purse, R.id.purse_sum).isEmpty());
        assertEquals("1单", text(purse, R.id.purse_sum));
        assertEquals("18.00元", text(purse, R.id.purse_sum_amount));
        assertEquals("18.00元", text(purse, R.id.purse_income));
        assertEquals("195.00元", text(purse, R.id.purse_yesterday_income));
    }

    @Test
    public void logoutGoesOfflineStopsTrackingAndThePushAndReturnsToLogin() {
        // A fix is delivered before main() so the driver has a position. The last assertion
        // expects the server to have recorded its 25.03 as x.
        locate(25.03, 102.72);
        MainActivity main = main();
        JSONObject driver = state.find("drivers", "mobile", "13800000001");
        driver.put("online", true);
        SettingActivity setting = menu(main, "设置", SettingActivity.class);
        // Empties Robolectric's record of stopped services, so the two reads after the logout see
        // only what the logout stopped.
        while (shadowOf(app).getNextStoppedService() != null) {
            // none before the logout
        }
        click(setting, R.id.setting_logout);
        Intent login = opened(setting, LoginActivity.class);
        // Both flags together make the login screen start a new task and clear the old one, so
        // back cannot return to settings or the main screen.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK, login.getFlags());
        assertTrue(setting.isFinishing());
        // The stored token and code are reset to empty, and then MessageService and PlayerService
        // are stopped, in that order.
        assertEquals("", SPUtils.getParam(app, "token", ""));
        assertEquals("", SPUtils.getParam(app, "code", ""));
        assertEquals(MessageService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(PlayerService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        // Going offline reaches the server asynchronously, hence the await. The driver's x is the
        // latitude of the fix given at the start.
        await(() -> !driver.getBooleanValue("online"));
        assertEquals(25.03, driver.getDoubleValue("x"), 1e-9);
    }

    @Test
    public void aboutShowsTheVersionAndItsPagesAndDownloadsTheNewerOne() throws Exception {
        AboutActivity about = about(main());
        assertEquals("V1.4.0", text(about, R.id.versionname));
        // Feedback only shows a "not yet open" toast.
        click(about, R.id.setting_feedback);
        assertEquals("该功能暂未开放", toast());
        click(about, R.id.about_platform_a);
        PlatformAActivity platform = start(opened(about, PlatformAActivity.class));
        // The platform screen loads config.USER_AGREE into its WebView.
        assertEquals(config.USER_AGREE, shadowOf((WebView) platform.findViewById(R.id.platform_webview)).getLastLoadedUrl());

        // update_btn shows once the about screen's own check has its answer. Waiting for it makes
        // the later update tap act on that answer.
        await(() -> about.findViewById(R.id.update_btn).isShown());
        // Empties the started-service record, so the next read returns the service started by the
        // update tap.
        while (shadowOf(app).getNextStartedService() != null) {
            // the main screen's own update check started one before
        }
        click(about, R.id.update_version);
        // Robolectric does not run started services by itself, so DemoService is built from the
        // queued intent and its start command is called by hand with flags 0 and start id 1. After
        // that the version dialog activity is expected to be opened from about.
        Robolectric.buildService(DemoService.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
        start(opened(about, CustomVersionDialogActivity.class));
        assertEquals("检测到新版本", text(ShadowDialog.getLatestDialog(), R.id.popup_title));
        // Confirming starts the download. The file is named from the app code lcsj and version
        // code 41, lands in the app's external downloads folder, and its text begins with the same
        // two values.
        ShadowDialog.getLatestDialog().findViewById(R.id.popup_ok).performClick();
        await(() -> "下载完成".equals(toast()));
        File apk = new File(app.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "lcsj-41.apk");
        assertTrue(new String(Files.readAllBytes(apk.toPath()), "UTF-8").startsWith("lcsj versionCode 41"));
    }

    @Test
    public void withoutANewerVersionAboutSaysThereIsNone() {
        MainActivity main = main();
        // The seed offers version code 41, which the test above treats as newer. Lowering it to 40
        // makes the check report no newer version.
        state.find("applications", "appCode", "lcsj").put("versionCode", 40);
        AboutActivity about = about(main);
        // The latest dialog just after about opens is the loading dialog of its check. Once it
        // closes, the answer is in.
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        assertFalse(about.findViewById(R.id.update_btn).isShown());
        click(about, R.id.update_version);
        assertEquals("暂无新版本", toast());
    }

    @Test
    public void messagesListTheirEntriesAndATapOpensAndClosesOne() {
        messageActivity messages = menu(main(), "消息", messageActivity.class);
        ListView list = messages.findViewById(R.id.listview);
        // The message list always holds 10 entries, and each entry's hidden text is the
        // test_string resource.
        assertEquals(10, list.getAdapter().getCount());
        View entry = list.getChildAt(0);
        assertEquals(app.getString(R.string.test_string), text(entry, R.id.main_tv_hidden));
        // main_tv_click2 opens an entry: message_show appears, message_hide goes, and the next row
        // stays closed. main_tv_click then closes the entry again.
        entry.findViewById(R.id.main_tv_click2).performClick();
        await(() -> list.getChildAt(0).findViewById(R.id.message_show).isShown());
        assertFalse(list.getChildAt(0).findViewById(R.id.message_hide).isShown());
        assertFalse(list.getChildAt(1).findViewById(R.id.message_show).isShown());
        list.getChildAt(0).findViewById(R.id.main_tv_click).performClick();
        await(() -> list.getChildAt(0).findViewById(R.id.message_hide).isShown());
        assertFalse(list.getChildAt(0).findViewById(R.id.message_show).isShown());
    }

    /**
     * Native graphics mode gives the bitmaps real pixels, so the colours below can be read.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void thePadDrawsSavesTheDrawingAndClears() {
        WriteDrawActivity pad = menu(main(), "画板", WriteDrawActivity.class);
        ImageView drawn = pad.findViewById(R.id.iv);
        ImageView saved = pad.findViewById(R.id.iv2);
        // The stroke runs along y 50 from x 10 to 110, passing through (60, 50), which must then
        // be red.
        drag(drawn, 10, 50, 100, 0);
        Bitmap bitmap = ((BitmapDrawable) drawn.getDrawable()).getBitmap();
        assertEquals(Color.RED, bitmap.getPixel(60, 50));
        click(pad, R.id.btn_save);
        // Saving copies the drawing into the second image. Resume then leaves that image with no
        // bitmap and repaints the pad white at the same point.
        assertEquals(Color.RED, ((BitmapDrawable) saved.getDrawable()).getBitmap().getPixel(60, 50));
        click(pad, R.id.btn_resume);
        assertNull(((BitmapDrawable) saved.getDrawable()).getBitmap());
        assertEquals(Color.WHITE, ((BitmapDrawable) drawn.getDrawable()).getBitmap().getPixel(60, 50));
        assertEquals("清除画板成功，可以重新开始绘图", toast());
    }

    @Test
    public void theCharteredSideScreenSaysItsOnlineIsNotOpenAndBackCloses() {
        CharteredSideActivity side = menu(main(), "包车", CharteredSideActivity.class);
        click(side, R.id.online_btn);
        assertEquals("该功能暂未开放", toast());
        click(side, R.id.back);
        assertTrue(side.isFinishing());
    }

    @Test
    public void anEmptyHistoryAnswerShowsNoOrdersAndAPullDownLoadsThemAgain() {
        MainActivity main = main();
        rows(main, 2);
        // The next history request, and only that one, gets an empty body. The screen must close
        // its loading dialog and show zero rows.
        server().once.put("/order/view/list", new MockResponse().setBody(""));
        HistoryOrderActivity history = menu(main, "历史订单", HistoryOrderActivity.class);
        RecyclerView list = history.findViewById(R.id.recyclerview);
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        assertEquals(0, list.getAdapter().getItemCount());

        float density = app.getResources().getDisplayMetrics().density;
        drag(history.findViewById(R.id.refreshLayout), 100, 100, 0, 100 * density);
        // The pull down sends a fresh request, which is answered from state and gives the three
        // seed groups.
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("[GI09, GC09, GT09]", groups(list).toString());
    }

    @Test
    public void anEmptyUpdateAnswerLeavesAboutWithoutANewVersion() {
        MainActivity main = main();
        // The update check gets an empty body once. About then behaves as if there were no newer
        // version.
        server().once.put("/resource/application/update", new MockResponse().setBody(""));
        AboutActivity about = about(main);
        Dialog loading = ShadowDialog.getLatestDialog();
        await(() -> !loading.isShowing());
        click(about, R.id.update_version);
        assertEquals("暂无新版本", toast());
    }

    @Test
    public void anOpenedMessageScrolledAwayLeavesTheRowsThatReuseItsViewClosed() {
        messageActivity messages = menu(main(), "消息", messageActivity.class);
        ListView list = messages.findViewById(R.id.listview);
        View opened = list.getChildAt(0);
        opened.findViewById(R.id.main_tv_click2).performClick();
        await(() -> opened.findViewById(R.id.message_show).isShown());
        // Scrolling by the height of the first two rows takes row 0 off screen, so the ListView
        // recycles its view for an entry further down.
        list.scrollListBy(opened.getHeight() + list.getChildAt(1).getHeight());
        // Gives the scroll's layout and the adapter's rebinding time to run on the main looper.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // the opened row is gone from the top; its view shows a message further down
        assertTrue(list.getPositionForView(opened) > 1);
        // No visible row, the reused view included, may show its message open.
        for (int i = 0; i < list.getChildCount(); i++) {
            assertFalse(list.getChildAt(i).findViewById(R.id.message_show).isShown());
        }
    }
}
