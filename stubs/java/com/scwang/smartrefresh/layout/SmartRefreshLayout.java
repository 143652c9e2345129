// A small replacement of SmartRefreshLayout: a vertical layout holding its content between the header and footer that the default creators make, both kept hidden since no refresh is asked for.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;
    private int[] mPrimaryColorIds;
    private View mHeader;
    private View mFooter;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        sHeaderCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        sFooterCreator = creator;
    }

    /**
     * The children from the layout file are in place by now, so the header goes before them and
     * the footer after.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (sHeaderCreator != null) {
            mHeader = (View) sHeaderCreator.createRefreshHeader(getContext(), this);
            addHidden(mHeader, 0);
        }
        if (sFooterCreator != null) {
            mFooter = (View) sFooterCreator.createRefreshFooter(getContext(), this);
            addHidden(mFooter, getChildCount());
        }
    }

    @Override
    public void setPrimaryColorsId(int... colorIds) {
        mPrimaryColorIds = colorIds;
        applyColors(mHeader);
        applyColors(mFooter);
    }

    private void addHidden(View view, int index) {
        view.setVisibility(GONE);
        applyColors(view);
        addView(view, index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private void applyColors(View view) {
        if (view == null || mPrimaryColorIds == null) {
            return;
        }
        if (mPrimaryColorIds.length > 0) {
            view.setBackgroundColor(getResources().getColor(mPrimaryColorIds[0]));
        }
        if (mPrimaryColorIds.length > 1 && view instanceof TextView) {
            ((TextView) view).setTextColor(getResources().getColor(mPrimaryColorIds[1]));
        }
    }
}
