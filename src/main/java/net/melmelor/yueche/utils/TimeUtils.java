/*
 * Counts elapsed seconds with a handler on the main looper. startTimer resets the count to zero.
 * Each tick adds one, redraws the text and reposts itself a second later. pauseTimer switches
 * between removing that tick and reposting it.
 */
package net.melmelor.yueche.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.util.Locale;

/**
 * Wait timer: counts the seconds waited into the TextView as mm:ss; pauseTimer pauses and resumes,
 * the count going on from where it stopped.
 */
public class TimeUtils {

    private final TextView textView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int seconds = 0;
    private boolean running = false;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            seconds++;
            show();
            handler.postDelayed(this, 1000);
        }
    };

    public TimeUtils(TextView textView) {
        this.textView = textView;
    }

    public void startTimer() {
        seconds = 0;
        running = true;
        show();
        // Removing the tick first keeps a second start from leaving two ticks queued, which would
        // count two seconds for every real second.
        handler.removeCallbacks(tick);
        handler.postDelayed(tick, 1000);
    }

    public void pauseTimer() {
        handler.removeCallbacks(tick);
        // The flag flips on each call, so the first call after start pauses and the next resumes.
        // Called after stopTimer, it resumes counting from the stopped value.
        running = !running;
        if (running) {
            show();
            handler.postDelayed(tick, 1000);
        }
    }

    public void stopTimer() {
        running = false;
        handler.removeCallbacks(tick);
    }

    private void show() {
        // For example, 125 seconds shows as 02:05. From 100 minutes on, the minutes field simply
        // takes three digits.
        textView.setText(String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60));
    }
}
