package net.melmelor;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.PowerManager;
import android.widget.CheckBox;
import android.widget.EditText;

import net.melmelor.loginmodule.R;
import net.melmelor.loginmodule.manager.ActivityManager;
import net.melmelor.loginmodule.sharepreference.SharePreferenceHelper;
import net.melmelor.server.ReplacementServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the replacement server, for tests and the start (StartApp).
 * launch() starts the server once (on a free port, set as melmelor.server), resets it to its seed and opens the
 * LAUNCHER activity. Then type(a, id, text) and click(a, id) work the screen; await(condition) idles the main
 * looper until OkHttp's answers have come back; awaitIntent(a) takes the intent the screen started last
 * (Robolectric hands started intents back newest first), and start(intent) opens the screen it names (or the one
 * that resolves it). server() gives the server: its state (users, tokens, SMS codes) and request count.
 * main() logs the password user in from the launcher and opens the screen the hand-over names (MainActivity);
 * opened(a, type) waits for the screen a started of that type. Waiting moves the main looper's clock on, so the
 * presenters' delayed answers come. The device has already let the app off battery optimisation.
 */
public class AppHarness {

    private static ReplacementServer server;
    private static String url;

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
        server().state.reset();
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
        await(() -> SharePreferenceHelper.getCline().getAccess_token() != null);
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
            return Robolectric.buildActivity(type, intent).setup().get();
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

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
