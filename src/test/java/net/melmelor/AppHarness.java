package net.melmelor;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import net.melmelor.loginmodule.manager.ActivityManager;
import net.melmelor.loginmodule.sharepreference.SharePreferenceHelper;
import net.melmelor.server.ReplacementServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the replacement server, for tests and the start (StartApp).
 * launch() starts the server once (on a free port, set as melmelor.server), resets it to its seed and opens the
 * LAUNCHER activity. Then type(a, id, text) and click(a, id) work the screen; await(condition) idles the main
 * looper until OkHttp's answers have come back; awaitIntent(a) takes the intent the screen started last
 * (Robolectric hands started intents back newest first), and start(intent) opens the screen it names (or the one
 * that resolves it). server() gives the server: its state (users, tokens, SMS codes) and request count.
 */
public class AppHarness {

    private static ReplacementServer server;

    public static ReplacementServer server() {
        if (server == null) {
            try {
                server = new ReplacementServer();
                System.setProperty("melmelor.server", server.start(0));
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** The launcher screen, opened as the host opens it, against a server back at its seed. */
    public static <T extends Activity> T launch() {
        server().state.reset();
        // the login module keeps its first context and screens in statics; a test starts a new app
        SharePreferenceHelper.mcontext = null;
        ActivityManager.removeAll();
        Context context = RuntimeEnvironment.getApplication();
        return start(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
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

    /** Idles the main looper until the condition holds (10 s at most). */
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
            idle();
        }
    }

    /** The intent the activity started last, once it has started one. */
    public static Intent awaitIntent(final Activity activity) {
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
