/*
 * Lets the user draw red lines with a finger on one image view, onto a white bitmap created at the
 * first touch. The touch listener, resumeCanvas and the save button share the paint, the canvas
 * and the bitmap. bindView creates the paint before any touch arrives, and the canvas only exists
 * after the first finger-down. Save shows the drawing bitmap in the second image view. Resume
 * swaps in a blank bitmap and clears the second view.
 */
package net.melmelor.yueche.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import net.melmelor.yueche.R;
import net.melmelor.yueche.component.ApplicationComponent;
import net.melmelor.yueche.ui.base.BaseActivity;

public class WriteDrawActivity extends BaseActivity {
    //画笔对象
    private Paint paint;
    //正常大小
    float strokeWidth = 5;
    //画布和画板对象
    private Canvas canvas;
    /**
     * Stays null until the first finger-down. The canvas draws into this bitmap.
     */
    private Bitmap baseBitmap;

    @BindView(R.id.iv)
    ImageView iv;

    @BindView(R.id.iv2)
    ImageView    iv2;

    @BindView(R.id.btn_resume)
    Button       btn_resume;

    @BindView(R.id.btn_save)
    Button     btn_save;

    @OnClick({R.id.btn_save, R.id.btn_resume})
    void click(View v) {
        switch (v.getId()){
            case R.id.btn_resume:
                // If nothing has been drawn yet, resumeCanvas does nothing, but the second view is
                // still cleared.
                resumeCanvas();
                iv2.setImageBitmap(null);
                break;
            case R.id.btn_save:
                // Passes the drawing bitmap itself; no copy is made here.
                iv2.setImageBitmap(baseBitmap);
                break;
            default:
        }

    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_write_draw;
    }

    @Override
    public void initInjector(ApplicationComponent appComponent) {

    }


    @Override
    public void bindView(View view, Bundle savedInstanceState) {
        paint = new Paint();
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.RED);
        // The listener is a field initialized when the object is built, so it already exists by
        // the time bindView runs.
        iv.setOnTouchListener(touch);
    }

    @Override
    public void initData() {

    }

    @Override
    public void showErr(String err, int code) {

    }

    /**
     * startX and startY keep the previous touch point between events, so each move draws one
     * segment from it.
     */
    private View.OnTouchListener touch = new View.OnTouchListener() {
        //上一个触点的位置
        float startX = 0, startY = 0;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN://手指按下时做的事情
                    if (baseBitmap == null) {
                        // The bitmap takes the view's current size, which the view has by the time
                        // it is receiving touches.
                        baseBitmap = Bitmap.createBitmap(iv.getWidth(), iv.getHeight(), Bitmap.Config.ARGB_8888);

                        canvas = new Canvas(baseBitmap);
                        //给画布染色
                        canvas.drawColor(Color.WHITE);
                    }

                    startX = event.getX();
                    startY = event.getY();

                    break;
                case MotionEvent.ACTION_MOVE://手指在屏幕上移动的时候的事情
                    float stopX = event.getX();
                    float stopY = event.getY();

                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                    //用画笔画线
                    paint.setStrokeWidth(strokeWidth);
                    // Draws a segment from the last point to the current one with the 5-pixel red
                    // paint.
                    canvas.drawLine(startX, startY, stopX, stopY, paint);

                    // The current point becomes the start of the next segment.
                    startX = event.getX();
                    startY = event.getY();
                    // Setting the bitmap again makes the view show the newly drawn segment.
                    iv.setImageBitmap(baseBitmap);
                    break;
                case MotionEvent.ACTION_UP://手指从屏幕离开的时候的事情
                    strokeWidth = 5;
                    break;
            }
            // Returning true keeps the following move and up events of the same gesture coming to
            // this listener.
            return true;
        }
    };

    /**
     * 恢复画板
     */
    protected void resumeCanvas() {
        // Acts only once drawing has started. It builds a fresh white bitmap at the view's current
        // size and a new canvas on it.
        if (baseBitmap != null) {
            baseBitmap = Bitmap.createBitmap(iv.getWidth(), iv.getHeight(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(baseBitmap);
            canvas.drawColor(Color.WHITE);
            iv.setImageBitmap(baseBitmap);
            Toast.makeText(this, "清除画板成功，可以重新开始绘图", Toast.LENGTH_SHORT).show();
        }
    }
}
