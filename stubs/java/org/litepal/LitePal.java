// A small replacement of LitePal's entry point: initialize keeps the context; no LitePal table is declared, so there is no database to open.
package org.litepal;

import android.content.Context;

public class LitePal {

    public static void initialize(Context context) {
        LitePalApplication.sContext = context;
    }
}
