/*
 * Detects the soft keyboard by comparing the window's visible display frame with a baseline frame
 * on each global layout pass. The first frame seen becomes the baseline, and whenever the visible
 * bottom sits above the baseline bottom the keyboard counts as open. Listener callbacks fire only
 * when the open/closed state flips. The layout listener does nothing until it is added to a
 * ViewTreeObserver.
 */
package com.lanrotro.plantix.ui.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class KeyboardStateUtil {
    public View decorView;
    public boolean keyboardOpen;
    public final Rect displayFrame = new Rect();
    public final Rect fullDisplayFrame = new Rect();

    public OnKeyboardListener keyboardListener;

    public interface OnKeyboardListener {
        void onKeyboardOpen();

        void onKeyboardClosed();

        void onKeyboardOffsetChanged(int offset);
    }

    public ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            decorView.getWindowVisibleDisplayFrame(displayFrame);
            // The first reading becomes the baseline, and no code here updates fullDisplayFrame
            // after that.
            if (fullDisplayFrame.isEmpty()) {
                fullDisplayFrame.set(displayFrame);
            }
            // Example: a baseline bottom of 1920 and a visible bottom of 1200 give an offset of
            // 720, so the keyboard counts as open.
            int keyboardOffset = fullDisplayFrame.bottom - displayFrame.bottom;
            if (keyboardOffset > 0) {
                if (!keyboardOpen) {
                    keyboardOpen = true;
                    if (keyboardListener != null) {
                        keyboardListener.onKeyboardOpen();
                    }
                    if (keyboardListener != null) {
                        keyboardListener.onKeyboardOffsetChanged(keyboardOffset);
                    }
                }
            } else if (keyboardOpen) {
                keyboardOpen = false;
                if (keyboardListener != null) {
                    keyboardListener.onKeyboardClosed();
                }
                if (keyboardListener != null) {
                    keyboardListener.onKeyboardOffsetChanged(keyboardOffset);
                }
            }
        }
    };


    public KeyboardStateUtil(Activity activity) {
        decorView = activity.getWindow().getDecorView();
    }

}
