/*
 * Maps raw MotionEvent action codes to a small enum so Overlay can switch on down, up and move.
 * byId scans the values in order and returns UNKNOWN for any other code.
 */
package com.beldarix.plantix.ui.contentoverlay;

import android.view.MotionEvent;

public enum MyMotionEvent {

    UNKNOWN(-1),

    ACTION_DOWN(MotionEvent.ACTION_DOWN),
    ACTION_UP(MotionEvent.ACTION_UP),
    ACTION_MOVE(MotionEvent.ACTION_MOVE);

    private final int actionId;

    MyMotionEvent(final int actionId) {
        this.actionId = actionId;
    }

    public static MyMotionEvent byId(final int actionId) {
        for (final MyMotionEvent event : MyMotionEvent.values())
            if (actionId == event.actionId)
                return event;

        return MyMotionEvent.UNKNOWN;
    }
}
