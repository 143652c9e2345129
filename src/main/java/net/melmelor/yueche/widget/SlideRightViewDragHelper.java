/*
 * Lets the user drag only its last child along a horizontal track between the padded start and end
 * positions. A ViewDragHelper takes both intercepted touches and the view's own touches. Its
 * callback clamps the thumb horizontally, pins it vertically, and on release checks how far the
 * thumb travelled before asking the helper to settle it back. computeScroll keeps requesting
 * frames while that settle runs, which is what makes the thumb glide back.
 */
package net.melmelor.yueche.widget;

import android.content.Context;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.ViewDragHelper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Slide-to-confirm bar. Its last child is the thumb, the others (a label) stay put. The thumb
 * slides to the right only; released at the end of the bar it calls onReleased, and either way
 * it goes back to the start.
 */
public class SlideRightViewDragHelper extends FrameLayout {

    public interface OnReleasedListener {
        void onReleased();
    }

    private final ViewDragHelper mDragHelper;
    private OnReleasedListener mOnReleasedListener;

    public SlideRightViewDragHelper(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Only the thumb can be picked up; drags starting on the label are ignored.
                return child == getThumb();
            }

            @Override
            public int clampViewPositionHorizontal(View child, int left, int dx) {
                // Clamps to the start..end range; e.g. with start 10 and end 250, a drag to 300
                // becomes 250 and one to -5 becomes 10.
                return Math.max(getStartLeft(), Math.min(left, getEndLeft()));
            }

            @Override
            public int clampViewPositionVertical(View child, int top, int dy) {
                // Returning the current top keeps the thumb on its row.
                return child.getTop();
            }

            @Override
            public int getViewHorizontalDragRange(View child) {
                // The helper uses this range when deciding whether a move past the touch slop
                // starts a horizontal drag.
                return getEndLeft() - getStartLeft();
            }

            @Override
            public void onViewReleased(View child, float xvel, float yvel) {
                // Within a tenth of the way from the end counts as the end.
                int range = getEndLeft() - getStartLeft();
                // For example, with start 10 and end 250 the range is 240 and the threshold is
                // 216, so the thumb must be let go at left 226 or more.
                if (child.getLeft() - getStartLeft() >= range * 9 / 10 && mOnReleasedListener != null) {
                    mOnReleasedListener.onReleased();
                }
                // Settling at the start after every release brings the thumb back whether or not
                // the listener ran.
                mDragHelper.settleCapturedViewAt(getStartLeft(), child.getTop());
                invalidate();
            }
        });
    }

    public void setOnReleasedListener(OnReleasedListener listener) {
        mOnReleasedListener = listener;
    }

    private View getThumb() {
        // The thumb is whichever child is last, so it must be added last in the layout.
        return getChildAt(getChildCount() - 1);
    }

    private int getStartLeft() {
        return getPaddingLeft() + ((LayoutParams) getThumb().getLayoutParams()).leftMargin;
    }

    private int getEndLeft() {
        View thumb = getThumb();
        // The end is where the thumb's right edge meets the padded right side, less the thumb's
        // right margin.
        return getWidth() - getPaddingRight() - ((LayoutParams) thumb.getLayoutParams()).rightMargin
                - thumb.getWidth();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return mDragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mDragHelper.processTouchEvent(event);
        // Returning true keeps the gesture's later events coming to this view, so the helper sees
        // the whole drag.
        return true;
    }

    @Override
    public void computeScroll() {
        // continueSettling(true) steps the settle animation, and while it is still moving another
        // frame is requested.
        if (mDragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }
}
