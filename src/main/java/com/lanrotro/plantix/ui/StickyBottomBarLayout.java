/*
 * A ConstraintLayout bottom bar that starts invisible, is pushed fully below its own bottom on the
 * first layout, and can then be shown expanded (translation 0), collapsed (translation of height
 * minus collapsedHeight, so collapsedHeight pixels stay visible) or hidden. When it is collapsible
 * and collapsedHeight is nonzero, each touch goes first to a GestureDetector whose fling handler
 * snaps the bar. Other touches drag it by hand, and on release it snaps by a halfway threshold.
 * The state listener, when set, is cast to SadeStickyBottomBar so that expanding and collapsing
 * can fade its title and button and set its handle.
 */
package com.lanrotro.plantix.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.ui.view.AnimatedChevronHandle;

/**
 * Bottom bar which can be dragged or flung between an expanded and a collapsed state.
 * <p>
 * If it is not collapsible, touches go to the OnClickListeners if there are any set. Otherwise
 * they are just consumed.
 * <p>
 */
public class StickyBottomBarLayout extends ConstraintLayout {
    /**
     * Whenever this is non-null it must be a SadeStickyBottomBar, because every use casts it to
     * that type.
     */
    public OnStateChangedListener onStateChangedListener;
    public OnLayoutPreparedListener onLayoutPreparedListener;
    /**
     * Becomes true on the first layout outside edit mode. Until then pixelThresholdUntilCollapsed
     * is 0 and the starting translation has not been set.
     */
    public boolean isLayoutPrepared = false;
    public final float touchSlop;
    public final GestureDetector gestureDetector;

    public boolean isCollapsible = false;
    public boolean isCollapsed = false;
    public boolean isDragStarted = false;

    public float collapsedHeight = 0;
    /**
     * Half of the distance between the expanded and the collapsed translation. onLayout computes
     * it once.
     */
    public float pixelThresholdUntilCollapsed = 0;

    public float initialTouchY = 0;
    public float initialTranslationY = 0;
    /**
     * The last clamped drag translation. ACTION_UP reads it to choose the final state.
     */
    public float currentTouchTranslationY = 0;

    public StickyBottomBarLayout(Context context) {
        this(context, null);
    }

    public StickyBottomBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StickyBottomBarLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.StickyBottomBarLayout);
            // Without attrs the bar stays non-collapsible with a collapsed height of 0, so
            // onTouchEvent never drags it.
            isCollapsible = ta.getBoolean(1, false);
            collapsedHeight = ta.getDimensionPixelSize(0, 0);
            ta.recycle();
        }
        ViewConfiguration viewConfig = ViewConfiguration.get(context);
        touchSlop = viewConfig.getScaledTouchSlop();
        // The listener gets the slop so that flings shorter than the slop are not taken.
        gestureDetector = new GestureDetector(context, new GestureListener(touchSlop, this));
        // Hidden until shown, but stays visible in the editor preview
        if (!isInEditMode()) {
            setVisibility(INVISIBLE);
        }
    }

    public final void setOnStateChangedListener(OnStateChangedListener onStateChangedListener) {
        this.onStateChangedListener = onStateChangedListener;
    }

    public final void attachOnLayoutPreparedListener(OnLayoutPreparedListener onLayoutPreparedListener) {
        this.onLayoutPreparedListener = onLayoutPreparedListener;
        // A listener attached after the first layout is called at once, so late callers still get
        // the callback. Otherwise onLayout calls it.
        if (isLayoutPrepared) {
            this.onLayoutPreparedListener.onStickyBottomLayoutPrepared(this);
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (!isInEditMode()) {
            // Only the first layout computes these values. Later layouts, even after a size
            // change, keep the old threshold and do not reset the translation.
            if (!isLayoutPrepared) {
                isLayoutPrepared = true;
                int measuredHeight = bottom - top;
                // Example: with a height of 300 and a collapsedHeight of 80 the threshold is (300
                // − 80) / 2 = 110 px, so a drag released at translation 110 or more collapses the
                // bar.
                pixelThresholdUntilCollapsed = (measuredHeight - collapsedHeight) / 2;
                // Moves the bar fully below its bottom edge, so a later showExpanded slides it up
                // into view.
                setTranslationY(measuredHeight);
                if (onLayoutPreparedListener != null) {
                    onLayoutPreparedListener.onStickyBottomLayoutPrepared(this);
                }
            }
        }
    }

    public float getTouchSlop() {
        return touchSlop;
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        // When the bar is not draggable, a touch goes to the normal click handling if click
        // listeners exist. Otherwise it is consumed so it does not fall through to views
        // underneath.
        if (!isCollapsible || collapsedHeight == 0) {
            if (hasOnClickListeners()) {
                return super.onTouchEvent(event);
            } else {
                return true;
            }
        }

        // Only onFling is overridden, and the default SimpleOnGestureListener callbacks return
        // false, so true here means a fling has already snapped the bar.
        boolean gestureDetected = gestureDetector.onTouchEvent(event);
        if (gestureDetected) {
            // Gesture detected and handled, stop here
            isDragStarted = false;
            postDelayed(() -> setPressed(false), 100);
            return true;
        }
        float eventY = event.getRawY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            // Stops any running animation so the drag starts from where the bar is on screen now.
            clearAnimation();
            ViewCompat.animate(this).cancel();
            // Remember initial values
            initialTouchY = eventY;
            initialTranslationY = getTranslationY();
            return true;
        }

        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // Positive when the finger has moved up from the touch-down point.
            float yOffset = initialTouchY - eventY;

            // Drag motion has to be detected
            if (Math.abs(yOffset) > touchSlop) {
                if (!isDragStarted && onStateChangedListener != null) {
                    ((SadeStickyBottomBar) onStateChangedListener).handle.setHandleActive(true);
                }
                isDragStarted = true;
                // Clamped to [0, height − collapsedHeight]. Example: height 300 and
                // collapsedHeight 80 give [0, 220]. With initialTranslationY 220 and the finger
                // moved up 250, 220 − 250 = −30, which clamps to 0. The bar does not move until
                // the offset passes the slop, and then it jumps by the full offset.
                currentTouchTranslationY = Math.max(0, Math.min(getMeasuredHeight() - collapsedHeight, initialTranslationY - yOffset));
                setTranslationY(currentTouchTranslationY);
                setPressed(false);
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (isDragStarted) {
                // A release exactly on the threshold counts as collapsed.
                if (currentTouchTranslationY >= pixelThresholdUntilCollapsed) {
                    // Skips the animation when the drag already ended exactly at the collapsed
                    // position.
                    boolean shouldAnimate = currentTouchTranslationY != getMeasuredHeight() - collapsedHeight;
                    showCollapsed(shouldAnimate);
                } else {
                    showExpanded();
                }
            }
            isDragStarted = false;
        }
        // ACTION_DOWN returned earlier without reaching super. Move, up and other events fall
        // through to super here.
        return super.onTouchEvent(event);
    }

    public final void hide() {
        // Slides the bar down by its full height and makes it invisible only when the animation
        // ends.
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(this);
        animation.translationY(getMeasuredHeight());
        animation.withEndAction(() -> setVisibility(INVISIBLE));
        animation.start();
    }

    public final void showExpanded() {
        showExpanded(null);
    }

    /**
     * Sets isCollapsed to false and fades the listener bar's title and button to full opacity. The
     * bar is made visible before the slide starts, so a hidden bar rises from below.
     */
    public final void showExpanded(Interpolator interpolator) {
        clearAnimation();
        isCollapsed = false;
        if (onStateChangedListener != null) {
            SadeStickyBottomBar bar = (SadeStickyBottomBar) onStateChangedListener;
            bar.handle.setHandleActive(false);
            bar.updateHandle(AnimatedChevronHandle.IdleDirection.DOWN);
            ViewPropertyAnimatorCompat titleAnimation = ViewCompat.animate(bar.sadeEntranceTitle);
            titleAnimation.alpha(1f);
            titleAnimation.start();
            ViewPropertyAnimatorCompat buttonAnimation = ViewCompat.animate(bar.sadeEntranceButton);
            buttonAnimation.alpha(1f);
            buttonAnimation.start();
        }
        setVisibility(VISIBLE);
        ViewPropertyAnimatorCompat animation = ViewCompat.animate(this);
        animation.translationY(0);
        if (interpolator != null) {
            animation.setInterpolator(interpolator);
        }
        animation.start();
    }

    /**
     * Does not change visibility, so a bar that is still invisible stays invisible while it moves
     * to the collapsed position.
     */
    public final void showCollapsed(boolean animated) {
        isCollapsed = true;
        if (onStateChangedListener != null) {
            SadeStickyBottomBar bar = (SadeStickyBottomBar) onStateChangedListener;
            bar.handle.setHandleActive(false);
            bar.updateHandle(AnimatedChevronHandle.IdleDirection.UP);
            ViewPropertyAnimatorCompat titleAnimation = ViewCompat.animate(bar.sadeEntranceTitle);
            titleAnimation.alpha(0f);
            titleAnimation.start();
            ViewPropertyAnimatorCompat buttonAnimation = ViewCompat.animate(bar.sadeEntranceButton);
            buttonAnimation.alpha(0f);
            buttonAnimation.start();
        }
        clearAnimation();
        // Leaves collapsedHeight pixels showing. Example: 300 − 80 gives a translation of 220.
        float toTranslation = getMeasuredHeight() - collapsedHeight;
        if (animated) {
            ViewPropertyAnimatorCompat animation = ViewCompat.animate(this);
            animation.translationY(toTranslation);
            animation.start();
        } else {
            setTranslationY(toTranslation);
        }
    }

    /**
     * Has no methods. The code uses it only as a marker and casts implementers to
     * SadeStickyBottomBar.
     */
    public interface OnStateChangedListener {

    }

    public interface OnLayoutPreparedListener {
        void onStickyBottomLayoutPrepared(StickyBottomBarLayout stickyBottomBarLayout);
    }

    public static class GestureListener extends GestureDetector.SimpleOnGestureListener {
        public final float touchSlope;
        public final StickyBottomBarLayout layout;

        public GestureListener(float touchSlope, StickyBottomBarLayout layout) {
            this.touchSlope = touchSlope;
            this.layout = layout;
        }

        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
            float dy = event1.getRawY() - event2.getRawY();
            boolean detected = false;
            // A fling counts only if it moved farther than the slop and its vertical speed, in
            // pixels per second, is above 200 either way.
            if (Math.abs(dy) > touchSlope && Math.abs(velocityY) > 200) {
                detected = true;
            }
            if (detected) {
                if (!layout.isDragStarted && layout.onStateChangedListener != null) {
                    ((SadeStickyBottomBar) layout.onStateChangedListener).handle.setHandleActive(true);
                }
                // A positive dy means the finger moved up between the down event and the fling, so
                // the bar expands. Otherwise it collapses with animation.
                if (dy > 0) {
                    layout.showExpanded();
                } else {
                    layout.showCollapsed(true);
                }
                layout.setPressed(false);
            }
            return detected;
        }
    }
}
