// A small replacement of SmartRefreshLayout: a vertical layout holding its content between the header and footer that the default creators make; pulling the content down past its top asks for a refresh, pulling it up past its end asks for more, and the header or footer shows until finished.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private static DefaultRefreshHeaderCreator sHeaderCreator;
    private static DefaultRefreshFooterCreator sFooterCreator;
    private int[] mPrimaryColorIds;
    private View mHeader;
    private View mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private float mDownY;
    private boolean mPulled;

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

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        return this;
    }

    public RefreshLayout finishRefresh() {
        setShown(mHeader, false);
        return this;
    }

    public RefreshLayout finishLoadMore() {
        setShown(mFooter, false);
        return this;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pull(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        pull(event);
        return true;
    }

    /**
     * Follows one gesture: a pull of 60dp down while the content is at its top refreshes, one up
     * while it is at its end loads more; either happens once and then keeps the gesture.
     */
    private boolean pull(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = event.getY();
            mPulled = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE && !mPulled) {
            float distance = (event.getY() - mDownY) / getResources().getDisplayMetrics().density;
            View content = getChildAt(mHeader == null ? 0 : 1);
            if (distance > 60 && mRefreshListener != null && !content.canScrollVertically(-1)) {
                mPulled = true;
                setShown(mHeader, true);
                mRefreshListener.onRefresh(this);
            } else if (distance < -60 && mLoadMoreListener != null && !content.canScrollVertically(1)) {
                mPulled = true;
                setShown(mFooter, true);
                mLoadMoreListener.onLoadMore(this);
            }
        }
        return mPulled;
    }

    private void setShown(View view, boolean shown) {
        if (view != null) {
            view.setVisibility(shown ? VISIBLE : GONE);
        }
    }
}
