// A small replacement of SmartRefreshLayout's ClassicsHeader: a line of text that says to pull and when the list was last updated.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;

import java.text.DateFormat;
import java.util.Date;

public class ClassicsHeader extends TextView implements RefreshHeader {

    private static final String PULL_TO_REFRESH = "下拉刷新";

    public ClassicsHeader(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setText(PULL_TO_REFRESH);
    }

    /**
     * The time shown is now, formatted by format.
     */
    public ClassicsHeader setTimeFormat(DateFormat format) {
        setText(PULL_TO_REFRESH + "\n" + format.format(new Date()));
        return this;
    }
}
