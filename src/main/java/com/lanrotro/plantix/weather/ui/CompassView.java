/*
 * Stacks a face image and a pointer image, both filling the frame, and rotates the pointer to a
 * fraction of a full 360-degree turn. Image and angle changes are posted to the child views, so
 * they run later on the UI thread, not inside the call. With animation on, the pointer swings
 * endlessly ANIM_MOVE_ANGLE degrees either side of its target. The single animator is cancelled
 * before each new angle and on detach.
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

public class CompassView extends FrameLayout {
    private static final float MAX_ANGLE = 360f;
    private static final float MIN_ANGLE = 0f;
    /**
     * A range of 360 means scale maps 0..1 onto a full turn.
     */
    private static final float MAX_RANGE = MAX_ANGLE - MIN_ANGLE;
    private static final float ANIM_MOVE_ANGLE = 2f;
    private AppCompatImageView face;
    private AppCompatImageView pointer;
    private ObjectAnimator animator;
    private boolean animate;

    public CompassView(Context context) {
        this(context, null);
    }

    public CompassView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompassView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        face = new AppCompatImageView(context);
        pointer = new AppCompatImageView(context);
        addView(face, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Added second, so the pointer draws on top of the face.
        addView(pointer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Only the two drawables are read from XML, so animation stays off until setAnimate(true)
        // is called.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CompassView);
            // index 0: pointer drawable
            if (typedArray.hasValue(0)) {
                setCompassPointer(typedArray.getResourceId(0, -1));
            }

            // index 1: face drawable
            if (typedArray.hasValue(1)) {
                setCompassFace(typedArray.getResourceId(1, -1));
            }

            typedArray.recycle();
        }
    }

    public void setCompassFace(@DrawableRes final int res) {
        face.post(new Runnable() {
            @Override
            public void run() {
                face.setImageResource(res);
            }
        });
    }

    public void setCompassPointer(@DrawableRes final int res) {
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
                // With animation, the pointer starts at the lower end of the swing: for 0.5, the
                // angle is 180, the pointer is set to 178, and the animation then runs 178..182.
                pointer.setRotation(animate ? angle - ANIM_MOVE_ANGLE : angle);

                if (animate) {
                    animateFace(angle);
                }
            }
        });
    }

    private float scale(float angle) {
        // For example 0.25 becomes 90 degrees.
        return (angle * MAX_RANGE) + MIN_ANGLE;
    }

    private void animateFace(float angle) {
        stopAnimation();
        // Infinite REVERSE repeats swing the pointer from angle-2 to angle+2 and back, taking 300
        // ms each way.
        animator = ObjectAnimator.ofFloat(pointer, "rotation", angle - ANIM_MOVE_ANGLE, angle + ANIM_MOVE_ANGLE);
        animator.setDuration(300);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    public void setAnimate(boolean animate) {
        this.animate = animate;
        if (animate) {
            // Centers the swing on the pointer's current rotation.
            animateFace(pointer.getRotation());
        } else {
            stopAnimation();
        }
    }

    private void stopAnimation() {
        // A finished or never-created animator needs no cancel.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the infinite animation before the view leaves the window.
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
