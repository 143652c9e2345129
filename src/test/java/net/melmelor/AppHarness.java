package net.melmelor;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.PowerManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import net.melmelor.loginmodule.R;
import net.melmelor.loginmodule.manager.ActivityManager;
import net.melmelor.loginmodule.sharepreference.SharePreferenceHelper;
import net.melmelor.server.ReplacementServer;
import net.melmelor.yueche.service.MessageService;
import net.melmelor.yueche.service.PayService;
import net.melmelor.yueche.utils.SPUtils;
import net.melmelor.yueche.widget.PopupDialog;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.BooleanSupplier;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the replacement server, for tests and the start (StartApp).
 * launch() starts the server once (on a free port, set as melmelor.server), ends what an earlier test left running
 * (its screens and services), resets the server to its seed and opens the LAUNCHER activity. The app's requests run
 * in line on the thread that makes them (Rx's io scheduler is the trampoline), so their answers reach the main looper
 * in the order they were asked. Then type(a, id, text) and click(a, id) work the screen; await(condition) idles the
 * main looper until OkHttp's answers have come back; awaitIntent(a) takes the intent the screen started last
 * (Robolectric hands started intents back newest first), and start(intent) opens the screen it names (or the one
 * that resolves it). server() gives the server: its state (users, tokens, SMS codes) and request count.
 * main() logs the password user in from the launcher and opens the screen the hand-over names (MainActivity);
 * opened(a, type) waits for the screen a started of that type, next(a, type) opens it in front of a, and
 * menu(main, title, type) opens the main menu's entry. Waiting moves the main looper's clock on, so the presenters'
 * delayed answers come. services() hands on the push services' starts and stops. The device has already let the app
 * off battery optimisation; locate(latitude, longitude) gives its GPS a fix.
 * slide(a) slides a screen's slide bar to its end; a test class given the shadow StationGeocoder has every position
 * named STATION.
 */
public class AppHarness {

    public static final String STATION = "昆明东部汽车客运站";

    /** The device's geocoder: the driver stands at the bus station. */
    @Implements(Geocoder.class)
    public static class StationGeocoder {
        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAddressLine(0, STATION);
            return Collections.singletonList(address);
        }
    }

    private static ReplacementServer server;
    private static String url;
    /** the screens and the services started for the test that runs; the next launch() ends them */
    private static final Map<Activity, ActivityController<?>> screens = new LinkedHashMap<>();
    private static final Map<String, ServiceController<?>> services = new HashMap<>();

    public static ReplacementServer server() {
        if (server == null) {
            try {
                server = new ReplacementServer();
                url = server.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // a test in another sandbox (another graphics mode) has its own server: the app talks to this one
        System.setProperty("melmelor.server", url);
        return server;
    }

    /** The launcher screen, opened as the host opens it, against a server back at its seed. */
    public static <T extends Activity> T launch() {
        // what an earlier test left running ends as the system ends it: its screens stop their location clients and
        // timers and leave EventBus, its push services close their sockets
        for (ActivityController<?> screen : screens.values()) {
            screen.close();
        }
        screens.clear();
        for (ServiceController<?> service : services.values()) {
            service.destroy();
        }
        services.clear();
        // a request answered on an io thread would race the paused main looper (a screen's first answer could land
        // after the answer to a tap made since); in line, waiting on the looper's clock waits for the answers
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        server().state.reset();
        server.once.clear();
        // the login module keeps its first context and screens in statics; a test starts a new app
        SharePreferenceHelper.mcontext = null;
        ActivityManager.removeAll();
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getSystemService(PowerManager.class)).setIgnoringBatteryOptimizations(context.getPackageName(), true);
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
    }

    /** The main screen: the password user (13800000001) logs in from the launcher and the hand-over opens it. */
    public static <T extends Activity> T main() {
        Activity login = launch();
        await(() -> SharePreferenceHelper.getClient().getAccess_token() != null);
        ((CheckBox) login.findViewById(R.id.login_checkbox)).setChecked(true);
        type(login, R.id.login_inputPhoneNumber, "13800000001");
        click(login, R.id.login_next_step);
        Activity password = start(awaitIntent(login));
        type(password, R.id.inputpassword_inputpassword, "abc12345");
        click(password, R.id.inputpassword_next_step);
        return start(awaitIntent(password));
    }

    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        ComponentName component = intent.getComponent();
        if (component == null) {
            component = intent.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager());
        }
        try {
            Class<T> type = (Class<T>) Class.forName(component.getClassName());
            ActivityController<T> screen = Robolectric.buildActivity(type, intent);
            screens.put(screen.get(), screen);
            return screen.setup().get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        idle();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Idles the main looper, its clock 50 ms on each round, until the condition holds (10 s at most). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The intent the activity started last, once it has started one. */
    public static Intent awaitIntent(final Activity activity) {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The intent of the screen of that type the activity started last (others it started are passed over). */
    public static Intent opened(final Activity activity, final Class<? extends Activity> type) {
        await(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            while (next != null && (next.getComponent() == null || !next.getComponent().getClassName().equals(type.getName()))) {
                shadowOf(activity).getNextStartedActivity();
                next = shadowOf(activity).peekNextStartedActivity();
            }
            return next != null;
        });
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The screen of that type the activity started, in front of it: the activity is paused as the system would. */
    public static <T extends Activity> T next(Activity activity, Class<T> type) {
        Intent intent = opened(activity, type);
        screens.get(activity).pause();
        return start(intent);
    }

    /** The screen the main menu's entry of that title opens, once the driver config has come. */
    public static <T extends Activity> T menu(Activity main, String title, Class<T> type) {
        await(() -> !SPUtils.getParam(main, "code", "").equals(""));
        ListView menu = main.findViewById(net.melmelor.yueche.R.id.main_menu_list);
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (title.equals(menu.getAdapter().getItem(i))) {
                menu.performItemClick(menu.getAdapter().getView(i, null, menu), i, i);
            }
        }
        return next(main, type);
    }

    /**
     * Hands on the push services' starts and stops since the last call, as the system would (Robolectric does
     * neither): the first start creates the service, each start reaches it, a stop destroys it.
     */
    public static void services() {
        Application app = RuntimeEnvironment.getApplication();
        for (Intent started; (started = shadowOf(app).getNextStartedService()) != null; ) {
            for (Class<? extends Service> type : Arrays.asList(MessageService.class, PayService.class)) {
                if (type.getName().equals(started.getComponent().getClassName())) {
                    ServiceController<?> service = services.get(type.getName());
                    if (service == null) {
                        service = Robolectric.buildService(type, started).create();
                        services.put(type.getName(), service);
                    }
                    service.withIntent(started).startCommand(0, 1);
                }
            }
        }
        for (Intent stopped; (stopped = shadowOf(app).getNextStoppedService()) != null; ) {
            ServiceController<?> service = services.remove(stopped.getComponent().getClassName());
            if (service != null) {
                service.destroy();
            }
        }
    }

    /** The device's GPS gets a fix there; the location clients have had two seconds to report it. */
    public static void locate(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getSystemService(LocationManager.class)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** The text of the TextView of that id in the screen, the dialog or the row. */
    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    public static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The screen's list (recyclerview), once it shows so many rows. */
    public static RecyclerView rows(Activity activity, int count) {
        RecyclerView list = activity.findViewById(net.melmelor.yueche.R.id.recyclerview);
        await(() -> list.getAdapter().getItemCount() == count && list.getChildCount() == count);
        return list;
    }

    /** Taps the row of the screen's order list that sets out from there, once the list shows so many rows. */
    public static void tapOrder(Activity activity, int count, String origin) {
        RecyclerView list = rows(activity, count);
        for (int row = 0; row < count; row++) {
            if (text(list.getChildAt(row), net.melmelor.yueche.R.id.item_order_origin).equals(origin)) {
                list.getChildAt(row).performClick();
            }
        }
    }

    /** The PopupDialog the app shows last, once it shows. */
    public static PopupDialog dialog() {
        await(() -> ShadowDialog.getLatestDialog() instanceof PopupDialog && ShadowDialog.getLatestDialog().isShowing());
        return (PopupDialog) ShadowDialog.getLatestDialog();
    }

    /** Slides the bar's thumb to its end and lets go. */
    public static void slide(Activity activity) {
        ViewGroup bar = activity.findViewById(net.melmelor.yueche.R.id.get_order_drag_helper);
        View thumb = bar.getChildAt(bar.getChildCount() - 1);
        float y = thumb.getTop() + thumb.getHeight() / 2f;
        float x = thumb.getLeft() + thumb.getWidth() / 2f;
        float end = bar.getWidth() - thumb.getWidth() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, end, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, end, y, 0));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
