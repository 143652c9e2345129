// A small replacement of LitePal's LitePalApplication: an Application that keeps itself as the context the rest of the app reaches statically.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {

    static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    public static Context getContext() {
        return sContext;
    }
}
