/*
 * A sticky bottom bar with a title, an entrance button and a chevron handle, acting as its own
 * state change listener. Touches on the handle go through HandleTouchDelegate, which treats
 * movement within the touch slop as a tap and larger movement as a drag of the bar. For a drag,
 * the delegate first sends the bar a synthetic down event at the position where the slop was
 * passed, then forwards each later move and the final up or cancel. The delegate's flags describe
 * a single gesture and are reset once a drag ends.
 */
package com.lanrotro.plantix.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.view.AnimatedChevronHandle;

public class SadeStickyBottomBar extends StickyBottomBarLayout implements StickyBottomBarLayout.OnStateChangedListener {
    @BindView(R.id.sade_entrance_title) public TextView sadeEntranceTitle;
    @BindView(R.id.sade_entrance_button) public MaterialButton sadeEntranceButton;
    @BindView(R.id.sticky_bottom_bar_armed_indicator) public AnimatedChevronHandle handle;

    public SadeStickyBottomBar(@NonNull Context context) {
        this(context, null);
    }

    public SadeStickyBottomBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SadeStickyBottomBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The bar receives its own state changes.
        setOnStateChangedListener(this);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Child views exist only after inflation, so binding happens here; the handle must be
        // bound before its touch listener is set.
        ButterKnife.bind(this, this);

        handle.setOnTouchListener(new HandleTouchDelegate(this));
    }

    public void setEntranceButtonClickListener(OnClickListener listener) {
        sadeEntranceButton.setOnClickListener(listener);
    }

    /**
     * Sets the idle direction first so the animation heads toward it.
     */
    public final void updateHandle(AnimatedChevronHandle.IdleDirection idleDirection) {
        handle.setIdleDirection(idleDirection);
        handle.animateToIdle();
    }

    public static class HandleTouchDelegate implements OnTouchListener {
        public final SadeStickyBottomBar sadeStickyBottomBar;
        /**
         * Per-gesture state: start Y, whether the synthetic down was sent, and whether the gesture
         * is a drag rather than a tap.
         */
        public float initialYTouch = 0;
        public boolean fakeTouchDownCalled = false;
        public boolean ignoreClick = false;

        public HandleTouchDelegate(SadeStickyBottomBar sadeStickyBottomBar) {
            this.sadeStickyBottomBar = sadeStickyBottomBar;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Starting Y used to measure how far the finger moves.
                    initialYTouch = event.getY();
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (ignoreClick) {
                        // Only callback after we pass touch slop limit.
                        if (!fakeTouchDownCalled) {
                            fakeTouchDownCalled = true;

                            // A drag should not leave the handle looking pressed.
                            v.setPressed(false);

                            // First send fake down event, to ensure the layout takes this as the initial position.
                            MotionEvent fakeDown = MotionEvent.obtain(event);
                            fakeDown.setAction(MotionEvent.ACTION_DOWN);
                            sadeStickyBottomBar.onTouchEvent(fakeDown);
                            fakeDown.recycle();
                        }

                        // Send actual event, for layout user drag.
                        sadeStickyBottomBar.onTouchEvent(event);
                    } else {
                        // With a touch slop of 8 and a start Y of 100, moving to 105 stays a tap
                        // and 109 becomes a drag; the move that crosses the slop is not forwarded,
                        // and forwarding starts with the next one.
                        ignoreClick = Math.abs(event.getY() - initialYTouch) > sadeStickyBottomBar.getTouchSlop();
                    }
                    break;

                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A CANCEL without movement only clears the pressed state, it is not a click.
                    if (!ignoreClick) {
                        if (event.getAction() == MotionEvent.ACTION_UP) {
                            v.performClick();
                        }
                        // The pressed look stays for 100 ms after a tap; returning here skips the
                        // reset, and both flags are still false anyway.
                        v.postDelayed(() -> v.setPressed(false), 100L);
                        return true;
                    } else {
                        // Forwarding the up or cancel lets the bar finish the drag.
                        sadeStickyBottomBar.onTouchEvent(event);
                    }
                    // Reset values.
                    ignoreClick = false;
                    fakeTouchDownCalled = false;
                    break;
            }
            // Returning false lets the handle's own touch handling see these events too.
            return false;
        }
    }
}
