/*
 * Fakes a tap at the centre of a view to show a ripple highlight. It passes an ACTION_DOWN event
 * to the listener, then an ACTION_UP event fakeDuration milliseconds later. The view and listener
 * are held weakly, so if either is gone when run is called, nothing happens.
 */
package com.lanrotro.plantix.forum.post.details.ui;

import android.view.MotionEvent;
import android.view.View;

import com.lanrotro.plantix.ui.util.RippleEffectDelegate;

import java.lang.ref.WeakReference;

public class HighlightRunnable implements Runnable {

    public WeakReference<View> weakItemView;
    public final long fakeDuration;
    public WeakReference<RippleEffectDelegate.RippleEffectDelegateListener> weakListener;

    public HighlightRunnable(View view, long fakeRippleEffectDuration, RippleEffectDelegate.RippleEffectDelegateListener listener) {
        this.weakItemView = new WeakReference<>(view);
        this.weakListener = new WeakReference<>(listener);
        this.fakeDuration = fakeRippleEffectDuration;
    }

    @Override
    public void run() {
        View itemView = weakItemView.get();
        RippleEffectDelegate.RippleEffectDelegateListener listener = weakListener.get();
        if (itemView != null && listener != null) {
            final int width = itemView.getMeasuredWidth();
            final int height = itemView.getMeasuredHeight();
            // A 300 by 120 view gets the point (150, 60); the event is recycled as soon as
            // onDelegate returns, so the listener must not keep it.
            final MotionEvent fakeEvent = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, width / 2, height / 2, 0);
            listener.onDelegate(itemView, fakeEvent);
            fakeEvent.recycle();

            // The lambda holds the view and listener strongly until UP runs, and it reuses the
            // first width and height so UP lands on the same point.
            itemView.postDelayed(() -> {
                final MotionEvent fakeEvent1 = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, width / 2, height / 2, 0);
                listener.onDelegate(itemView, fakeEvent1);
                fakeEvent1.recycle();
            }, fakeDuration);
        }
    }
}
