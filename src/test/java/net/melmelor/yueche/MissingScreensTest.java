package net.melmelor.yueche;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;

import net.melmelor.server.State;
import net.melmelor.yueche.config.config;
import net.melmelor.yueche.service.DemoService;
import net.melmelor.yueche.ui.activity.AboutActivity;
import net.melmelor.yueche.ui.activity.CustomVersionDialogActivity;
import net.melmelor.yueche.ui.activity.DemoGuideActivity;
import net.melmelor.yueche.ui.activity.HOrderDetailActivity;
import net.melmelor.yueche.ui.activity.HistoryOrderActivity;
import net.melmelor.yueche.ui.activity.InstantDetialActivity;
import net.melmelor.yueche.ui.activity.InstantMapActivity;
import net.melmelor.yueche.ui.activity.MainActivity;
import net.melmelor.yueche.ui.activity.PlatformAActivity;
import net.melmelor.yueche.ui.activity.PurseActivity;
import net.melmelor.yueche.ui.activity.SettingActivity;
import net.melmelor.yueche.utils.SPUtils;
import net.melmelor.yueche.widget.PopupDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import static net.melmelor.AppHarness.await;
import static net.melmelor.AppHarness.click;
import static net.melmelor.AppHarness.main;
import static net.melmelor.AppHarness.opened;
import static net.melmelor.AppHarness.server;
import static net.melmelor.AppHarness.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each screen issue 5 adds (history list and detail, wallet, settings with about, the agreement and the update dialog,
 * the instant ride's map and the navigation guide) opens from the start, the way the app reaches it, and shows its
 * first data.
 */
@RunWith(RobolectricTestRunner.class)
public class MissingScreensTest {

    private final State state = server().state;
    private final Application app = RuntimeEnvironment.getApplication();

    /** The screen the main menu's entry of that title opens, once the driver config has come. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T menu(MainActivity main, String title, Class<T> type) {
        await(() -> !SPUtils.getParam(main, "code", "").equals(""));
        ListView menu = main.findViewById(R.id.main_menu_list);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (title.equals(menu.getAdapter().getItem(i))) {
                menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
            }
        }
        return (T) start(opened(main, type));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static RecyclerView rows(Activity activity, int count) {
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        await(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    @Test
    public void historyListsTheOrdersThatAreOverNewestFirstAndARunOpensWithItsTickets() {
        HistoryOrderActivity history = menu(main(), "历史订单", HistoryOrderActivity.class);
        RecyclerView list = rows(history, 3);
        assertEquals("昆明火车站", ((TextView) list.getChildAt(0).findViewById(R.id.item_order_origin)).getText().toString());
        assertEquals(config.ORDER_TYPE_Z_JS, ((TextView) list.getChildAt(0).findViewById(R.id.item_order_type)).getText().toString());
        assertEquals(config.ORDER_TYPE_T, ((TextView) list.getChildAt(2).findViewById(R.id.item_order_type)).getText().toString());

        list.getChildAt(2).performClick();
        HOrderDetailActivity detail = start(opened(history, HOrderDetailActivity.class));
        RecyclerView tickets = rows(detail, 1);
        assertEquals("TK0908", ((TextView) tickets.getChildAt(0).findViewById(R.id.item_ticketNo)).getText().toString());
        assertEquals("GT09", text(detail, R.id.order_dettail_orderNo));
        assertEquals(config.T_ORDERGROUP_STATUS_UNPAID, text(detail, R.id.order_dettail_status));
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
    public void settingsOpensAboutWhoseAgreementAndUpdateDialogOpen() {
        SettingActivity setting = menu(main(), "设置", SettingActivity.class);
        click(setting, R.id.setting_about);
        AboutActivity about = start(opened(setting, AboutActivity.class));

        click(about, R.id.about_platform_a);
        PlatformAActivity platform = start(opened(about, PlatformAActivity.class));
        assertEquals(config.USER_AGREE, shadowOf((WebView) platform.findViewById(R.id.platform_webview)).getLastLoadedUrl());

        await(() -> about.findViewById(R.id.update_btn).isShown());
        while (shadowOf(app).getNextStartedService() != null) {
            // the main screen's own update check started one before
        }
        click(about, R.id.update_version);
        Intent check = shadowOf(app).getNextStartedService();
        Robolectric.buildService(DemoService.class, check).create().startCommand(0, 1);
        start(opened(about, CustomVersionDialogActivity.class));
        PopupDialog dialog = (PopupDialog) ShadowDialog.getLatestDialog();
        assertEquals("检测到新版本", ((TextView) dialog.findViewById(R.id.popup_title)).getText().toString());
    }

    @Test
    public void anInstantRideOpensItsMapWhoseNavigationGuidesFromTheDriversPosition() {
        main();
        state.find("drivers", "mobile", "13800000001").put("online", true);
        server().push.createInstantOrder("13900000099", "昆明火车站", 25.0173, 102.7218, "南屏街", 25.0397, 102.7137);
        MainActivity main = start(new Intent(app, MainActivity.class));
        RecyclerView orders = rows(main, 3);
        for (int row = 0; row < 3; row++) {
            if (((TextView) orders.getChildAt(row).findViewById(R.id.item_order_origin)).getText().toString().equals("昆明火车站")) {
                orders.getChildAt(row).performClick();
            }
        }
        InstantDetialActivity detail = start(opened(main, InstantDetialActivity.class));
        await(() -> !text(detail, R.id.order_dettail_origin).isEmpty());
        // the navigation engine keeps its data on external storage, which is mounted on a device
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(detail, R.id.main_begin_btn);
        InstantMapActivity map = start(opened(detail, InstantMapActivity.class));
        assertEquals("昆明火车站", text(map, R.id.item_origin));
        assertEquals("已到达上车位置", text(map, R.id.order_status));

        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(25.03);
        location.setLongitude(102.72);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
        await(() -> ((MapView) map.findViewById(R.id.bmapView)).getMap().getLocationData() != null);
        click(map, R.id.map_navigation_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.location_my_map).performClick();
        DemoGuideActivity guide = start(opened(map, DemoGuideActivity.class));
        assertEquals("25.03, 102.72", text(guide, R.id.guide_point));
    }
}
