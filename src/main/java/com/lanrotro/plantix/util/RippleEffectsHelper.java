/*
 * Builds a Runnable that fakes a touch on a view. It dispatches a down event at the view's centre,
 * then posts a cancel event at the same point pressDuration milliseconds later. Both steps
 * dispatch on the view directly, so the Runnable has to run on the view's UI thread.
 */
package com.lanrotro.plantix.util;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public class RippleEffectsHelper {

    public static Runnable createSimulateButtonPressRunnable(final View view, final long pressDuration) {
        Runnable r = new Runnable() {
            @Override
            public void run() {

                // Press at the vertical and horizontal center of the button
                long start;
                MotionEvent event;
                start = SystemClock.uptimeMillis();
                // The centre uses integer division, so a 101-pixel-wide view is pressed at x 50.
                event = MotionEvent.obtain(
                        start, start,
                        MotionEvent.ACTION_DOWN,
                        view.getWidth()/2,
                        view.getHeight()/2,
                        0);
                view.dispatchTouchEvent(event);
                // MotionEvent.obtain takes events from a pool, and recycle returns each one after
                // dispatch.
                event.recycle();

                // Wait a bit before saying that we lifted our finger
                view.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        long start = SystemClock.uptimeMillis();

                        // A cancel event, not an up event, ends the gesture, so the view receives
                        // no release that would count as a click.
                        MotionEvent event = MotionEvent.obtain(
                                start, start,
                                MotionEvent.ACTION_CANCEL,
                                view.getWidth()/2,
                                view.getHeight()/2,
                                0);
                        view.dispatchTouchEvent(event);
                        event.recycle();
                    }
                }, pressDuration);
            }
        };
        return r;
    }
}
