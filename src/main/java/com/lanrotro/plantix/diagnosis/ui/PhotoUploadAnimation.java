/*
 * A ConstraintLayout that walks through three upload stages by growing and shrinking a progress
 * view and an animated image, and by swapping a status text. Callers drive it with onStateChange:
 * 0 shows the layout and progress view, 1 swaps progress for the image and plays its drawable, and
 * 2 shrinks both and then notifies the listener. Each constructor runs init, which inflates and
 * binds the children and sets everything to scale 0, so the first animateIn makes it appear. The
 * AnimationCallback replays the drawable until its limit, then calls the listener held in the
 * shared field.
 */
package com.lanrotro.plantix.diagnosis.ui;

import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;

public class PhotoUploadAnimation extends ConstraintLayout {
    @BindView(R.id.upload_photo_animation_img)
    public AppCompatImageView detectionAnimationView;
    @BindView(R.id.upload_photo_animation_progress)
    public View uploadProgress;
    @BindView(R.id.upload_status_text)
    public TextView uploadStatusText;

    public static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();

    public Animatable2Compat detectionAnimation;
    /**
     * With a limit of 2, the first end sets repeatCount to 1, restarts the drawable and switches
     * the text; the second end sets it to 2, which meets the limit and notifies the listener, so
     * the drawable plays twice.
     */
    public final AnimationCallback animationCallback = new AnimationCallback(2);
    public OnAnimationEndListener onAnimationEndListener;
    /**
     * Starts at 0 and holds the last text id that was queued, so setUploadText skips a repeat of
     * the same id.
     */
    public int currentText;

    public PhotoUploadAnimation(Context context) {
        super(context);
        init(context);
    }

    public PhotoUploadAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PhotoUploadAnimation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public final void onStateChange(int newState, OnAnimationEndListener onAnimationEndListener) {
        // The AnimationCallback reads this field when the drawable ends, so a later call decides
        // who it notifies; the state 2 end action instead uses the listener passed to that call.
        this.onAnimationEndListener = onAnimationEndListener;
        switch (newState) {
            case 0: // uploading
                // Grows the whole layout from the zero scale set in init.
                PhotoUploadAnimation.this.animateIn(PhotoUploadAnimation.this, null);
                setUploadText(R.string.diagnosis_upload_state_uploading);
                // Shrinks the detection image in case it is showing from an earlier detecting
                // stage.
                animateOut(detectionAnimationView, null);
                animateIn(uploadProgress, null);
                break;

            case 1: // detecting crop
                // Resets the count so each detecting stage plays the drawable up to the callback's
                // limit.
                animationCallback.repeatCount = 0;
                setUploadText(R.string.diagnosis_upload_state_detecting_crop);
                // The image grows only after the progress view has shrunk, and the drawable starts
                // only after the image is fully shown.
                animateOut(uploadProgress, () -> animateIn(detectionAnimationView, () -> {
                    // Removing the callback before adding it leaves one registration when state 1
                    // is entered again.
                    detectionAnimation.unregisterAnimationCallback(animationCallback);
                    detectionAnimation.registerAnimationCallback(animationCallback);
                    detectionAnimation.start();
                }));
                break;

            case 2: // analysis finished
                animateOut(detectionAnimationView, null);
                animateOut(uploadProgress, () -> {
                    if (onAnimationEndListener != null) {
                        onAnimationEndListener.animationEnds();
                    }
                });

                break;

        }
    }

    /**
     * Updates the status text only when the id changes.
     */
    private void setUploadText(@StringRes int textId) {
        if (currentText != textId) {
            currentText = textId;
            // The runnable reads currentText when it runs, so when two changes are queued, both
            // set the latest id.
            uploadStatusText.post(() -> uploadStatusText.setText(currentText));
        }
    }

    /**
     * Animates the view to full scale and opacity. ViewCompat.animate reuses one animator per
     * view, so a new animateIn or animateOut on the same view replaces the running targets, and an
     * end action runs only if its animation ends without being cancelled.
     */
    public final void animateIn(View view, Runnable endAction) {
        ViewPropertyAnimatorCompat animatorCompat = ViewCompat.animate(view);
        animatorCompat.scaleX(1f);
        animatorCompat.scaleY(1f);
        animatorCompat.alpha(1f);
        animatorCompat.setInterpolator(INTERPOLATOR);
        // Draws the view on a hardware layer for the length of the animation.
        animatorCompat.withLayer();
        animatorCompat.withEndAction(() -> {
            if (endAction != null) {
                endAction.run();
            }
        });
        animatorCompat.start();
    }

    /**
     * Mirrors animateIn, shrinking the view to scale 0 and opacity 0.
     */
    public final void animateOut(View view, Runnable endAction) {
        ViewPropertyAnimatorCompat animatorCompat = ViewCompat.animate(view);
        animatorCompat.scaleX(0f);
        animatorCompat.scaleY(0f);
        animatorCompat.alpha(0f);
        animatorCompat.setInterpolator(INTERPOLATOR);
        animatorCompat.withLayer();
        animatorCompat.withEndAction(() -> {
            if (endAction != null) {
                endAction.run();
            }
        });
        animatorCompat.start();
    }

    /**
     * Inflation must come before binding, because binding looks up the inflated children by id and
     * throws if one is missing.
     */
    public final void init(Context context) {
        inflate(context, R.layout.upload_photo_animation, this);
        ButterKnife.bind(this, this);

        AnimatedVectorDrawableCompat drawableCompat = AnimatedVectorDrawableCompat.create(context, R.drawable.avd_photo_upload);
        detectionAnimationView.setImageDrawable(drawableCompat);
        // The same drawable is kept as an Animatable2Compat so callbacks can be registered on it
        // and it can be started.
        detectionAnimation = drawableCompat;

        // Hides the children and the layout by scale only, while alpha stays 1 until the first
        // animation.
        detectionAnimationView.setScaleX(0f);
        detectionAnimationView.setScaleY(0f);
        uploadProgress.setScaleX(0f);
        uploadProgress.setScaleY(0f);
        setScaleX(0f);
        setScaleY(0f);
    }

    /**
     * An inner class, so it reads and writes the outer view's drawable, image view, text and
     * listener.
     */
    public class AnimationCallback extends Animatable2Compat.AnimationCallback {

        public int repeatCount = 0;
        public final int maxRepeatCount;

        public AnimationCallback(int maxRepeatCount) {
            this.maxRepeatCount = maxRepeatCount;
        }

        @Override
        public void onAnimationEnd(Drawable drawable) {
            repeatCount++;

            if (repeatCount >= maxRepeatCount) {
                // Stops counting further ends of the drawable before notifying the listener.
                detectionAnimation.unregisterAnimationCallback(animationCallback);
                if (onAnimationEndListener != null) {
                    onAnimationEndListener.animationEnds();
                }
            } else {
                // Restarts the same drawable 100 ms later through the image view's message queue.
                detectionAnimationView.postDelayed(((Animatable) drawable)::start, 100);
                // The text changes once, after the first pass.
                if (repeatCount == 1) {
                    setUploadText(R.string.diagnosis_upload_state_detecting_disease);
                }
            }
        }
    }

    /**
     * Receives a single call when a stage's animations have finished.
     */
    public interface OnAnimationEndListener {
        void animationEnds();
    }
}
