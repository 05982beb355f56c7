/*
 * A FrameLayout that lets its content view be dragged sideways by reading touches in
 * onInterceptTouchEvent. A down event records the start point. Once horizontal movement passes the
 * paging touch slop, move events shift the content by the offset, clamped so 100 px stays on
 * screen. An up event puts the content back. startX, startY and handleSlide carry state between
 * events, and nothing slides until addContent has set the content.
 */
package com.beldarix.plantix.ui.contentoverlay;

import android.content.Context;
import androidx.annotation.NonNull;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Overlay extends FrameLayout {

    /**
     * Set by addContent; while null, touches get the default FrameLayout handling.
     */
    private View content;

    private float startX = 0, startY = 0;
    private boolean handleSlide = false;
    /**
     * Paging touch slop in pixels for this display; sideways movement must exceed it before
     * sliding starts.
     */
    private final int slop;

    public Overlay(@NonNull Context context) {
        super(context);

        slop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    public void addContent(View content, ViewGroup.LayoutParams layoutParams) {
        this.content = content;
        addView(content, layoutParams);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (content == null)
            return super.onInterceptTouchEvent(event);

        final float currentX = event.getX();
        final float currentY = event.getY();

        Log.d("Overlay event", event.getAction() + "");

        // getAction is not masked, so multi-touch pointer actions map to UNKNOWN and reach the
        // default at the end.
        switch (MyMotionEvent.byId(event.getAction())) {
            case ACTION_DOWN:
                Log.d("Overlay", "ACTION_DOWN");
                startX = currentX;
                startY = currentY;
                break;
            case ACTION_UP:
                Log.d("Overlay", "ACTION_UP");
                handleSlide = false;
                // On release the content goes back to its resting position.
                content.setTranslationX(0);
                return super.onInterceptTouchEvent(event);
            case ACTION_MOVE:
                if (Math.abs(startX - currentX) > slop) {// Delta big enough to start animation
                    if (!handleSlide) {
                        handleSlide = true;
                        // Example: with a slop of 16, sliding starts when the finger is about 17
                        // px away; resetting startX makes the first offset 0 rather than 17.
                        startX = currentX;// Update; otherwise animation jumps
                    }
                }
                if (handleSlide) {
                    final float x = currentX - startX;
                    Log.d("Overlay", "ACTION_MOVE -> X=" + x);
                    // With a measured width of 1080, the offset is clamped to the range -980 to
                    // 980.
                    if (x < 0)
                        content.setTranslationX(Math.max(x, -(getMeasuredWidth() - 100))); // Limit slide to the left
                    else
                        content.setTranslationX(Math.min(x, getMeasuredWidth() - 100)); // Limit slide to the right
                    // Returning false means the overlay never takes the gesture, so its children
                    // still get every move event.
                    return false;
                }
                break;
        }
        // handleSlide stays true until ACTION_UP, so events after a slide has started also return
        // false.
        return handleSlide ? false : super.onInterceptTouchEvent(event);
    }
}
