/*
 * Draws three concentric rings and a translucent 60-degree sector whose start angle advances while
 * running. start posts a runnable on the view's queue that reposts itself. Each run bumps the
 * angle and invalidates, so onDraw repaints. stop and detaching from the window remove the
 * runnable.
 */
package net.melmelor.yueche.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import net.melmelor.yueche.R;

/**
 * Radar shown while the driver waits for orders: three rings and a sector that turns while
 * started.
 */
public class RadarView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private int mAngle = 0;
    private boolean mRunning = false;

    /**
     * Turns the sector 6 degrees every 30 ms, about one turn in 2 s.
     */
    private final Runnable mSweep = new Runnable() {
        @Override
        public void run() {
            // Wrapping at 360 keeps the angle a multiple of 6 between 0 and 354.
            mAngle = (mAngle + 6) % 360;
            invalidate();
            postDelayed(this, 30);
        }
    };

    public RadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(getResources().getColor(R.color.bg_header));
        mPaint.setStrokeWidth(2);
    }

    public void start() {
        // The guard keeps a second start from queuing a second runnable, which would double the
        // turning speed.
        if (!mRunning) {
            mRunning = true;
            post(mSweep);
        }
    }

    public void stop() {
        mRunning = false;
        removeCallbacks(mSweep);
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius fits the smaller half-size, less 2 px for the stroke. For example, a 200x300
        // view gives 98, with rings at about 32.7, 65.3 and 98.
        float radius = Math.min(cx, cy) - 2;
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setAlpha(255);
        for (int i = 1; i <= 3; i++) {
            canvas.drawCircle(cx, cy, radius * i / 3, mPaint);
        }
        mPaint.setStyle(Paint.Style.FILL);
        // The rings and sector share one paint, so alpha is set back to 255 before the rings on
        // every draw; 96 of 255 makes the sector translucent.
        mPaint.setAlpha(96);
        mOval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        // With useCenter true a pie slice is filled from the centre, starting mAngle degrees
        // clockwise from the three o'clock position.
        canvas.drawArc(mOval, mAngle, 60, true, mPaint);
    }
}
