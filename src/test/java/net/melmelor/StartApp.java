package net.melmelor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import net.melmelor.loginmodule.sharepreference.SharePreferenceHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start (README): opens the app from its launcher against the replacement server and saves a screenshot of the
 * first screen to target/start.png, then logs the seed driver in and saves the main screen to target/main.png.
 * Run by `mvn -B test -Dtest=StartApp`; not part of the tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Activity activity = AppHarness.launch();
        AppHarness.await(() -> SharePreferenceHelper.getClient().getAccess_token() != null);
        save(activity, "target/start.png");
        Activity main = AppHarness.main();
        RecyclerView orders = main.findViewById(net.melmelor.yueche.R.id.recyclerview);
        AppHarness.await(() -> orders.getChildCount() > 0);
        save(main, "target/main.png");
    }

    private static void save(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File(name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("App on " + activity.getClass().getSimpleName() + "; screenshot: " + file.getAbsolutePath());
    }
}
