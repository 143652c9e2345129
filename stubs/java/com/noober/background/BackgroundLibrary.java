// A small replacement of noober's BackgroundLibrary: the layouts here carry no bl_* attributes, so inject has no backgrounds to make and hands back the screen's inflater.
package com.noober.background;

import android.content.Context;
import android.view.LayoutInflater;

public class BackgroundLibrary {

    public static LayoutInflater inject(Context context) {
        return LayoutInflater.from(context);
    }
}
