/*
 * Drives the app from the main screen to an instant ride's detail, its map and the in-app
 * navigation guide, checking what each screen shows first. The seed driver is set online in the
 * shared server state and an instant order is pushed before a new MainActivity starts, so that
 * screen can list the order. Each later screen is started from the intent its predecessor fired,
 * using opened and then start. A GPS fix has to reach the map before the navigation button is
 * tapped, because the guide shows that fix as its point.
 */
package net.melmelor.yueche;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.baidu.mapapi.map.MapView;

import net.melmelor.server.State;
import net.melmelor.yueche.ui.activity.DemoGuideActivity;
import net.melmelor.yueche.ui.activity.InstantDetialActivity;
import net.melmelor.yueche.ui.activity.InstantMapActivity;
import net.melmelor.yueche.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import static net.melmelor.AppHarness.await;
import static net.melmelor.AppHarness.click;
import static net.melmelor.AppHarness.locate;
import static net.melmelor.AppHarness.main;
import static net.melmelor.AppHarness.opened;
import static net.melmelor.AppHarness.server;
import static net.melmelor.AppHarness.start;
import static net.melmelor.AppHarness.tapOrder;
import static net.melmelor.AppHarness.text;
import static org.junit.Assert.assertEquals;

/**
 * The instant ride's map and the navigation guide (screens issue 5 adds) open from the start, the way the app reaches
 * them, and show their first data; MoreScreensTest opens the other screens issue 5 adds.
 */
@RunWith(RobolectricTestRunner.class)
public class MissingScreensTest {

    /**
     * Shared server state from the harness; the test edits its seed rows, and the app's later
     * requests are answered from those rows.
     */
    private final State state = server().state;
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anInstantRideOpensItsMapWhoseNavigationGuidesFromTheDriversPosition() {
        main();
        // The driver is set online before the push, so the order list opened next can hold the
        // pushed order.
        state.find("drivers", "mobile", "13800000001").put("online", true);
        server().push.createInstantOrder("13900000099", "昆明火车站", 25.0173, 102.7218, "南屏街", 25.0397, 102.7137);
        // A new main screen is started instead of reusing the one from main(), so its order list
        // is loaded after the push.
        MainActivity main = start(new Intent(app, MainActivity.class));
        tapOrder(main, 3, "昆明火车站");
        InstantDetialActivity detail = start(opened(main, InstantDetialActivity.class));
        // The detail fills its origin from a server answer, so the test waits for that before
        // tapping begin.
        await(() -> !text(detail, R.id.order_dettail_origin).isEmpty());
        // the navigation engine keeps its data on external storage, which is mounted on a device
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(detail, R.id.main_begin_btn);
        InstantMapActivity map = start(opened(detail, InstantMapActivity.class));
        assertEquals("昆明火车站", text(map, R.id.item_origin));
        assertEquals("已到达上车位置", text(map, R.id.order_status));

        // The fix must reach the map as location data before navigation is asked for, because the
        // guide's start point comes from it.
        locate(25.03, 102.72);
        await(() -> ((MapView) map.findViewById(R.id.bmapView)).getMap().getLocationData() != null);
        click(map, R.id.map_navigation_btn);
        // The navigation button opens a dialog, and location_my_map in it chooses the in-app
        // guide.
        ShadowDialog.getLatestDialog().findViewById(R.id.location_my_map).performClick();
        DemoGuideActivity guide = start(opened(map, DemoGuideActivity.class));
        // The guide prints the fix given above as latitude, longitude.
        assertEquals("25.03, 102.72", text(guide, R.id.guide_point));
    }
}
