package net.melmelor.yueche.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows its own children (the content) or, over them, one of its state views (loading, empty,
 * error, no network). A state view covers the content and keeps taps off it.
 */
public class MultiStateView extends FrameLayout {

    public interface onReLoadlistener {
        void onReload();
    }

    /**
     * State views by the layout they come from.
     */
    private final SparseArray<View> mStateViews = new SparseArray<>();
    private onReLoadlistener mReLoadlistener;

    public MultiStateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setonReLoadlistener(onReLoadlistener listener) {
        mReLoadlistener = listener;
    }

    /**
     * Adds the view of this layout, hidden, above the content. With canRetry a tap on it reloads.
     */
    protected void addStateView(int layoutResId, final boolean canRetry) {
        View view = LayoutInflater.from(getContext()).inflate(layoutResId, this, false);
        view.setVisibility(GONE);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canRetry && mReLoadlistener != null) {
                    mReLoadlistener.onReload();
                }
            }
        });
        addView(view);
        mStateViews.put(layoutResId, view);
    }

    /**
     * Shows the state view of this layout and hides the others; 0 leaves the content uncovered.
     */
    protected void showState(int layoutResId) {
        for (int i = 0; i < mStateViews.size(); i++) {
            mStateViews.valueAt(i).setVisibility(mStateViews.keyAt(i) == layoutResId ? VISIBLE : GONE);
        }
    }

    public void showContent() {
        showState(0);
    }
}
