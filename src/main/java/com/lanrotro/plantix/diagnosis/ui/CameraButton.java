/*
 * Implements a single camera control that changes between three looks: a fixed-size capture square
 * with a white outline, a shrunken white progress state with a spinner, and a wrap-content
 * accent-colored accept state with an icon. Each show method records the new mode, cancels any
 * running animator, starts a layout transition and then plays stroke, scale and background-color
 * animators together. The stroke and color animators start from currentStroke and currentColor,
 * which they update on every frame, so a new animation starts from what an interrupted one left on
 * screen. Clicks go to the accept or capture listener according to the current mode.
 */
package com.lanrotro.plantix.diagnosis.ui;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.util.PhoneDisplayUtils;

public class CameraButton extends ConstraintLayout {

    @BindView(R.id.camera_button_accept_progress)
    public ProgressBar progressBar;
    @BindView(R.id.camera_button_accept_icon)
    public AppCompatImageView acceptIcon;

    @BindColor(R.color.white)
    public int colorWhite;
    @BindColor(R.color.soft_grey)
    public int colorSoftGrey;
    @BindColor(R.color.medium_grey)
    public int colorMediumGrey;
    @BindColor(R.color.colorAccent)
    public int colorAccent;

    @BindDimen(R.dimen.d_72dp)
    public int buttonSize;
    @BindDimen(R.dimen.d_4dp)
    public float defaultStrokeWidth;

    /**
     * Outline drawn in onDraw; its width follows currentStroke through setStrokeWidth.
     */
    public final Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final float progressScale;
    public final int cornerRadius;
    public GradientDrawable colorBackground;
    public RippleDrawable ripple;
    public int currentColor;
    public float currentStroke;
    /**
     * -1 matches none of the show methods, so the first call to any of them proceeds.
     */
    public int mode = -1;
    /**
     * Last animator set started by a show method; stopAnimations cancels it before the next one
     * starts.
     */
    public Animator animator;
    public OnAcceptClickListener acceptClickListener;
    public OnCaptureClickListener captureClickListener;

    public CameraButton(Context context) {
        this(context, null, 0);
    }

    public CameraButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.camera_button, this);
        // Binding must run before the lines below, which read buttonSize, the colors and the
        // stroke width from bound fields.
        ButterKnife.bind(this);

        // Radius is slightly over half the side: for a 144 px button (72dp at density 2) it is
        // (int) 76.32 = 76.
        cornerRadius = (int) (buttonSize * 0.53f);
        // Ratio of 48dp to the 72dp button, about 0.67, used as the target scale in showProgress.
        progressScale = ((float) PhoneDisplayUtils.dpToPx(48, context)) / buttonSize;
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(colorWhite);
        setStrokeWidth(defaultStrokeWidth);
        // ViewGroups skip onDraw by default, so without this the outline would never be drawn.
        setWillNotDraw(false);

        setUpBackground(context);

        setOnClickListener(view -> {
            // In mode 2 or -1 a click does nothing.
            if (mode == 3 && acceptClickListener != null) {
                acceptClickListener.onAcceptClicked(this);
            } else if (mode == 1 && captureClickListener != null) {
                captureClickListener.onCaptureClicked(this);
            }
        });
    }

    private Transition getTransition() {
        Transition transition = new AutoTransition();
        ((TransitionSet) transition).setOrdering(TransitionSet.ORDERING_TOGETHER);
        return transition;
    }

    private void setStrokeWidth(float w) {
        // Stored so that onDraw and the next getStrokeAnimator work from the width actually shown.
        currentStroke = w;
        strokePaint.setStrokeWidth(w);
        postInvalidateOnAnimation();
    }

    private void setUpBackground(Context context) {
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ripple_camera_button);
        // The background must be a ripple so its inner layer can be recolored below.
        if (!(drawable instanceof RippleDrawable))
            throw new IllegalStateException("Background image is in wrong format! Need RippleDrawable.");
        ripple = (RippleDrawable) drawable;
        setBackground(ripple);
        // The outline comes from the background, so the 2dp elevation shadow follows its shape.
        setOutlineProvider(ViewOutlineProvider.BACKGROUND);
        setElevation(PhoneDisplayUtils.dpToPx(2, context));
        setStateListAnimator(AnimatorInflater.loadStateListAnimator(context, R.animator.card_click_feedback));

        // The layer with id background must be a GradientDrawable, or this cast throws.
        colorBackground = (GradientDrawable) ripple.findDrawableByLayerId(R.id.background);
        colorBackground.setColor(colorSoftGrey);
        // Kept equal to the drawn color because getColorAnimator starts from it.
        currentColor = colorSoftGrey;
        ripple.setColor(ColorStateList.valueOf(colorMediumGrey));
    }

    public final ObjectAnimator getColorAnimator(int color) {
        // Animates the drawable's setColor with ARGB interpolation, from the last shown color to
        // the target.
        ObjectAnimator objectAnimator = ObjectAnimator.ofArgb(colorBackground, "color", currentColor, color);
        // Because this updates on every frame, a cancelled animation leaves currentColor at the
        // color it reached.
        objectAnimator.addUpdateListener(animation -> currentColor = (int) animation.getAnimatedValue());
        return objectAnimator;
    }

    public final Animator getScaleAnimator(float scale) {
        // Only end values are given, so both axes animate from the view's current scale.
        Animator animX = ObjectAnimator.ofFloat(this, "scaleX", scale);
        Animator animY = ObjectAnimator.ofFloat(this, "scaleY", scale);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animX, animY);
        return animatorSet;
    }

    public final ValueAnimator getStrokeAnimator(float stroke) {
        // Starts from currentStroke; each frame goes through setStrokeWidth, which stores the
        // value and redraws.
        ValueAnimator strokeAnimator = ValueAnimator.ofFloat(currentStroke, stroke);
        strokeAnimator.addUpdateListener(valueAnimator -> this.setStrokeWidth((float) valueAnimator.getAnimatedValue()));
        return strokeAnimator;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A zero width, as in the accept and progress modes, draws no outline.
        if (currentStroke > 0) {
            // Inset by half the stroke so the line stays inside the view: an 8 px stroke on a 144
            // px view gives a rect from 4 to 140.
            float startX = currentStroke / 2;
            float startY = currentStroke / 2;
            float endX = getWidth() - currentStroke / 2;
            float endY = getHeight() - currentStroke / 2;
            canvas.drawRoundRect(startX, startY, endX, endY, cornerRadius, cornerRadius, strokePaint);
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Centers the icon by hand while it is shown, using its measured size: for w 200, h 144
        // and a 48 px icon, x is 76 and y is 48.
        if (acceptIcon.isShown()) {
            int centerY = h / 2;
            int centerX = w / 2;
            int icHeight = acceptIcon.getMeasuredHeight();
            int icWidth = acceptIcon.getMeasuredWidth();
            acceptIcon.setY(centerY - icHeight / 2);
            acceptIcon.setX(centerX - icWidth / 2);
        }
    }

    public final boolean setMode(int mode) {
        // A repeated call with the same mode returns false, so each show method does nothing when
        // the button is already in its mode.
        if (this.mode == mode) {
            return false;
        }
        this.mode = mode;
        return true;
    }

    public void setOnAcceptClickListener(OnAcceptClickListener acceptClickListener) {
        this.acceptClickListener = acceptClickListener;
    }

    public void setOnCaptureClickListener(OnCaptureClickListener captureClickListener) {
        this.captureClickListener = captureClickListener;
    }

    public void showAccept() {
        if (!setMode(3)) return;
        // Cancelling leaves stroke, color and scale where the old animation stopped, and the new
        // animators start from there.
        stopAnimations();

        if (!isShown()) {
            setVisibility(VISIBLE);
        }
        // Started before the layout and visibility changes below, so the transition captures the
        // old state and animates to the new one.
        TransitionManager.beginDelayedTransition(this, getTransition());

        // Layout
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Wrap content lets the button fit the accept icon instead of keeping the square size.
        layoutParams.height = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ConstraintLayout.LayoutParams.WRAP_CONTENT;
        setLayoutParams(layoutParams);

        // Add/remove views
        progressBar.setVisibility(GONE);
        acceptIcon.setVisibility(VISIBLE);

        // Colors && Scale && Stroke
        ripple.setColor(ColorStateList.valueOf(colorWhite));
        AnimatorSet animatorSet = new AnimatorSet();
        // Removes the outline, restores full scale and fades the background to the accent color.
        animatorSet.playTogether(getStrokeAnimator(0), getScaleAnimator(1), getColorAnimator(colorAccent));

        animator = animatorSet;
        animator.start();
    }

    public void showCapture() {
        if (!setMode(1)) return;
        stopAnimations();

        if (!isShown()) {
            setVisibility(VISIBLE);
        }
        TransitionManager.beginDelayedTransition(this, getTransition());

        // Layout
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Back to a fixed square of buttonSize on each side.
        layoutParams.width = layoutParams.height = buttonSize;
        setLayoutParams(layoutParams);

        // Add/remove views
        acceptIcon.setVisibility(GONE);
        progressBar.setVisibility(GONE);

        // Colors && Scale && Stroke
        ripple.setColor(ColorStateList.valueOf(colorMediumGrey));
        AnimatorSet animatorSet = new AnimatorSet();
        // Restores the default outline, full scale and the soft grey background set in
        // setUpBackground.
        animatorSet.playTogether(getStrokeAnimator(defaultStrokeWidth), getScaleAnimator(1), getColorAnimator(colorSoftGrey));

        animator = animatorSet;
        animator.start();
    }

    public void showProgress() {
        if (!setMode(2)) return;
        stopAnimations();

        if (!isShown()) {
            setVisibility(VISIBLE);
        }
        // Layout params are left as they were, so the size stays that of the previous mode and
        // only the scale shrinks it.
        TransitionManager.beginDelayedTransition(this, getTransition());

        // Add/remove views
        progressBar.setVisibility(VISIBLE);
        acceptIcon.setVisibility(GONE);

        // Colors && Scale  && Stroke
        ripple.setColor(ColorStateList.valueOf(colorMediumGrey));
        AnimatorSet animatorSet = new AnimatorSet();
        // Scales down to progressScale, about two thirds, removes the outline and turns the
        // background white.
        animatorSet.playTogether(getStrokeAnimator(0), getScaleAnimator(progressScale), getColorAnimator(colorWhite));

        animator = animatorSet;
        animator.start();
    }

    public void stopAnimations() {
        // Only a running animator is cancelled; a finished one is left alone.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
    }

    /**
     * Called on click only while the button is in accept mode.
     */
    public interface OnAcceptClickListener {
        void onAcceptClicked(CameraButton button);

    }

    /**
     * Called on click only while the button is in capture mode.
     */
    public interface OnCaptureClickListener {
        void onCaptureClicked(CameraButton button);

    }
}
