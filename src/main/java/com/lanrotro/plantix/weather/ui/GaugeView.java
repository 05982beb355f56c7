/*
 * Stacks a face image and a pointer image, and turns the pointer across a 240-degree arc, from
 * -120 to 120, for a fraction from 0 to 1. Every rotation the code sets is clamped to that arc.
 * With animation on, the pointer swings endlessly ANIM_MOVE_ANGLE degrees either side of the
 * target. The single animator is cancelled before each new angle and on detach, and the animate
 * flag can also come from XML.
 */
package com.lanrotro.plantix.weather.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.DrawableRes;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.lanrotro.plantix.R;

public class GaugeView extends FrameLayout {
    private static final float MAX_ANGLE = 120f;
    private static final float MIN_ANGLE = -120f;
    /**
     * The range is 240 degrees, so scale maps 0 to -120, 0.5 to 0 and 1 to 120.
     */
    private static final float MAX_RANGE = MAX_ANGLE - MIN_ANGLE;
    private static final float ANIM_MOVE_ANGLE = 5f;
    private AppCompatImageView face;
    private AppCompatImageView pointer;
    private ObjectAnimator animator;
    private boolean animate;

    public GaugeView(Context context) {
        this(context, null);
    }

    public GaugeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GaugeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        face = new AppCompatImageView(context);
        pointer = new AppCompatImageView(context);
        addView(face, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(pointer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GaugeView);
            // index 0: pointer drawable
            if (typedArray.hasValue(0)) {
                setGaugePointer(typedArray.getResourceId(0, -1));
            }

            // index 2: animate flag
            if (typedArray.hasValue(2)) {
                setAnimate(typedArray.getBoolean(2, false));
            }

            // index 1: gauge face drawable
            if (typedArray.hasValue(1)) {
                setGaugeFace(typedArray.getResourceId(1, -1));
            }

            typedArray.recycle();
        }
    }

    public void setGaugeFace(@DrawableRes final int res) {
        face.post(new Runnable() {
            @Override
            public void run() {
                face.setImageResource(res);
            }
        });
    }

    public void setGaugePointer(@DrawableRes final int res) {
        pointer.post(new Runnable() {
            @Override
            public void run() {
                pointer.setImageResource(res);
            }
        });
    }

    /**
     * @param anglePercent value from 0f to 1f
     */
    public void setAngle(final float anglePercent) {
        // Stop animation as pointer animation need a update of the rotation
        stopAnimation();

        pointer.post(new Runnable() {
            @Override
            public void run() {
                // First move the pointer to the designated angle
                float angle = scale(anglePercent);
                // The pointer first jumps 2 x ANIM_MOVE_ANGLE (10 degrees) below the target,
                // clamped. For 0.5 the target is 0 and the pointer goes to -10; with animation on,
                // it then swings -5..5.
                pointer.setRotation(fixClipping(angle - 2 * ANIM_MOVE_ANGLE));
                if (animate) {
                    animateGauge(angle);
                }
                // Requests a redraw after the rotation change.
                postInvalidate();
            }
        });
    }

    private void animateGauge(float angle) {
        stopAnimation();
        // Then animate it between some more angles
        animator = ObjectAnimator.ofFloat(pointer, "rotation", fixClipping(angle - ANIM_MOVE_ANGLE), fixClipping(angle + ANIM_MOVE_ANGLE));
        animator.setDuration(500);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    private void stopAnimation() {
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    private float fixClipping(float angle) {
        // Keeps any angle within -120..120, for example 130 becomes 120 and -130 becomes -120.
        return Math.min(MAX_ANGLE, Math.max(MIN_ANGLE, angle));
    }

    private float scale(float angle) {
        return (angle * MAX_RANGE) + MIN_ANGLE;
    }

    public void setAnimate(boolean animate) {
        this.animate = animate;
        if (!animate) {
            stopAnimation();
        } else {
            // The swing is centered 5 degrees below the current rotation, clamped to the arc.
            animateGauge(fixClipping(pointer.getRotation() - ANIM_MOVE_ANGLE));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAnimation();
        // Cancels the infinite animation before the view leaves the window.
        super.onDetachedFromWindow();
    }
}
