// A small replacement of BGASwipeBackLayout's BGASwipeBackHelper: on a screen whose delegate supports it, a swipe to the right slides the screen away and finishes it.
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.support.v7.view.WindowCallbackWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;

/**
 * The helper watches the window's touches. A drag that starts at the left edge (or anywhere, when
 * not only the edge is tracked) and moves right further than it moves up or down takes over the
 * touch: the screen follows the finger with the shadow at its left side. Let go past the
 * threshold (a share of the width), the delegate is told the swipe is executed; short of it, the
 * screen slides back and the delegate is told it is cancelled.
 */
public class BGASwipeBackHelper {

    private static final int EDGE_DP = 24;

    private final Activity mActivity;
    private final Delegate mDelegate;
    private boolean mSwipeBackEnable = true;
    private boolean mIsOnlyTrackingLeftEdge = true;
    private int mShadowResId;
    private boolean mIsNeedShowShadow = true;
    private boolean mIsShadowAlphaGradient = true;
    private float mSwipeBackThreshold = 0.3f;

    private float mDownX;
    private float mDownY;
    private boolean mTracking;
    private boolean mDragging;
    private Drawable mShadow;

    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        mActivity = activity;
        mDelegate = delegate;
        if (delegate.isSupportSwipeBack()) {
            Window window = activity.getWindow();
            window.setCallback(new WindowCallbackWrapper(window.getCallback()) {
                @Override
                public boolean dispatchTouchEvent(MotionEvent event) {
                    return onTouch(event) || super.dispatchTouchEvent(event);
                }
            });
        }
    }

    public void setSwipeBackEnable(boolean swipeBackEnable) {
        mSwipeBackEnable = swipeBackEnable;
    }

    public void setIsOnlyTrackingLeftEdge(boolean isOnlyTrackingLeftEdge) {
        mIsOnlyTrackingLeftEdge = isOnlyTrackingLeftEdge;
    }

    /**
     * The previous screen is not moved along here, so both styles slide the same way.
     */
    public void setIsWeChatStyle(boolean isWeChatStyle) {
    }

    public void setShadowResId(int shadowResId) {
        mShadowResId = shadowResId;
    }

    public void setIsNeedShowShadow(boolean isNeedShowShadow) {
        mIsNeedShowShadow = isNeedShowShadow;
    }

    public void setIsShadowAlphaGradient(boolean isShadowAlphaGradient) {
        mIsShadowAlphaGradient = isShadowAlphaGradient;
    }

    public void setSwipeBackThreshold(float swipeBackThreshold) {
        mSwipeBackThreshold = swipeBackThreshold;
    }

    /**
     * Finishes the screen without a closing animation, since it has already slid away.
     */
    public void swipeBackward() {
        mActivity.finish();
        mActivity.overridePendingTransition(0, 0);
    }

    /**
     * Returns true while this helper owns the touch.
     */
    private boolean onTouch(MotionEvent event) {
        View content = content();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getRawX();
                mDownY = event.getRawY();
                float edge = EDGE_DP * mActivity.getResources().getDisplayMetrics().density;
                mTracking = mSwipeBackEnable && content != null && (!mIsOnlyTrackingLeftEdge || mDownX <= edge);
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (!mTracking) {
                    return false;
                }
                float dx = Math.max(0, event.getRawX() - mDownX);
                if (!mDragging) {
                    int slop = ViewConfiguration.get(mActivity).getScaledTouchSlop();
                    if (dx <= slop || dx <= Math.abs(event.getRawY() - mDownY)) {
                        return false;
                    }
                    mDragging = true;
                    cancelChildren(event);
                    if (mIsNeedShowShadow && mShadowResId != 0) {
                        mShadow = mActivity.getResources().getDrawable(mShadowResId);
                        decor().getOverlay().add(mShadow);
                    }
                }
                slideTo(content, dx);
                mDelegate.onSwipeBackLayoutSlide(dx / content.getWidth());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTracking = false;
                if (!mDragging) {
                    return false;
                }
                mDragging = false;
                if (mShadow != null) {
                    decor().getOverlay().remove(mShadow);
                    mShadow = null;
                }
                boolean past = event.getActionMasked() == MotionEvent.ACTION_UP
                        && content.getTranslationX() >= mSwipeBackThreshold * content.getWidth();
                if (past) {
                    slideTo(content, content.getWidth());
                    mDelegate.onSwipeBackLayoutExecuted();
                } else {
                    slideTo(content, 0);
                    mDelegate.onSwipeBackLayoutCancel();
                }
                return true;
            default:
                return mDragging;
        }
    }

    private ViewGroup decor() {
        return (ViewGroup) mActivity.getWindow().getDecorView();
    }

    private View content() {
        return decor().getChildCount() > 0 ? decor().getChildAt(0) : null;
    }

    /**
     * The shadow is drawn over the window, just left of the content's moved left edge.
     */
    private void slideTo(View content, float x) {
        content.setTranslationX(x);
        if (mShadow != null) {
            int width = mShadow.getIntrinsicWidth() > 0 ? mShadow.getIntrinsicWidth() : 1;
            mShadow.setBounds((int) x - width, 0, (int) x, content.getHeight());
            float offset = x / content.getWidth();
            mShadow.setAlpha(mIsShadowAlphaGradient ? (int) (255 * (1 - offset)) : 255);
        }
    }

    /**
     * The views under the finger saw the touch begin; they are told it ends here.
     */
    private void cancelChildren(MotionEvent event) {
        MotionEvent cancel = MotionEvent.obtain(event);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        mActivity.getWindow().superDispatchTouchEvent(cancel);
        cancel.recycle();
    }

    public interface Delegate {
        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }
}
