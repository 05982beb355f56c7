/*
 * Draws a round camera action button that switches between capture, progress, accept and hidden
 * looks by animating a layered ripple background plus two child views, a spinner and a check icon.
 * The current look is one int mode; each public show or hide call first asks setMode to reject a
 * repeat of that mode, cancels running animators, then starts a single set of animators kept in
 * animator. The animator factories read the current padding, border and color fields as start
 * values, and their update listeners write those fields back, so an interrupted change continues
 * from what is on screen. The click listener decides what to fire from mode at the moment of the
 * click.
 */
package com.lanrotro.plantix.diagnosis_camera.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;
import androidx.transition.AutoTransition;
import androidx.transition.Transition;
import androidx.transition.TransitionManager;
import androidx.transition.TransitionSet;

import com.lanrotro.plantix.diagnosis_camera.R;
import com.lanrotro.plantix.ui.utils.UiUtils;

/**
 * Camera Button View handling three different modes:
 * <ul>
 * <li>MODE_CAPTURE: Displays the capture button while taking pictures</li>
 * <li>MODE_PROGRESS: Displays loading indicator while still capturing the image</li>
 * <li>MODE_ACCEPT: Displays check icon in order to accept the captured image</li>
 * </ul>
 * Clicking the button when in ACCEPT mode will result in {@link OnAcceptClickListener#onAcceptClicked(CameraButton)} click being
 * triggered. In CAPTURE mode {@link OnCaptureClickListener#onCaptureClicked(CameraButton)} click will fire.
 * <pre>
 *     ---------------        -----------------        ------------------------     ----------------
 *     |    HIDDEN   | --->   |   CAPTURE     | -->    |      ACCEPT          | --> |    HIDDEN    |
 *     ---------------        -----------------        ------------------------     ----------------
 *                              ↑         ↓
 *                              |         |
 *                              | <- | PROGRESS |
 * </pre>
 * Visibility control:
 * <ul>
 * <li>{@link CameraButton#showCapture()}: Set to CAPTURE mode with capture button</li>
 * <li>{@link CameraButton#showAccept()}: Set to ACCEPT mode with check button</li>
 * <li>{@link CameraButton#showProgress(boolean)}: Set to PROGRESS mode with loading indicator</li>
 * <li>{@link CameraButton#hide()}: Hides button and sets HIDDEN mode</li>
 * </ul>
 */
public class CameraButton extends FrameLayout {

    /**
     * Mode values stored in mode; the click listener and setPressed react to MODE_CAPTURE and
     * MODE_ACCEPT, and MODE_PROGRESS only matters to the spinner's own click handler.
     */
    private static final int MODE_CAPTURE = 1;
    private static final int MODE_PROGRESS = 2;
    private static final int MODE_ACCEPT = 3;
    private static final int MODE_HIDDEN = 0; // no interaction possible, hidden

    /**
     * Pixel sizes converted once from dp in the constructor; buttonSize is also the square that
     * background bounds are computed against.
     */
    public final int defaultStrokeWidth;
    public final int defaultBackgroundPadding;
    public final int pressedBackgroundPadding;
    public final int buttonSize;
    public final int captureColor;
    public final int acceptColor;
    public final int progressBackgroundColor;
    public final int captureRippleColor;
    public final int acceptRippleColor;

    /**
     * Ratio of spinner size to button size, 48 / 72 ≈ 0.667, used as the whole-view scale in
     * progress mode.
     */
    public final float progressScale;
    public final AppCompatImageView acceptIcon;
    public final ProgressBar progressBar;

    /**
     * Layers pulled out of the background drawable by setUpBackground, which throws if any of the
     * three layers is missing.
     */
    public RippleDrawable ripple;
    public Drawable rippleMask;
    public GradientDrawable captureBorder;
    public GradientDrawable colorBackground;
    /**
     * Last values applied to the drawables; every animator starts from these, so they must stay in
     * step with what is drawn.
     */
    public int currentBackgroundPadding;
    public int currentColor;
    public int currentBorderWidth;
    public OnCaptureClickListener captureClickListener;
    @Nullable
    public OnAcceptClickListener acceptClickListener;
    @Nullable
    public Animator animator;
    @Nullable
    public Animator pressedAnimator;
    /**
     * Used only when the press starts; the release animation keeps the default interpolator.
     */
    public final Interpolator pressInterpolator = new OvershootInterpolator(10f);
    // no mode set yet
    public int mode = -1;

    public CameraButton(@NonNull Context context) {
        this(context, null);
    }

    public CameraButton(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CameraButton(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final int progressSize = (int) UiUtils.dpToPx(48);
        buttonSize = (int) UiUtils.dpToPx(72);
        defaultStrokeWidth = (int) UiUtils.dpToPx(4);
        currentBorderWidth = defaultStrokeWidth;
        defaultBackgroundPadding = (int) UiUtils.dpToPx(6);
        currentBackgroundPadding = defaultBackgroundPadding;

        pressedBackgroundPadding = (int) UiUtils.dpToPx(8);
        // Example: 48 dp / 72 dp gives about 0.667, independent of screen density because both
        // sides are converted the same way.
        progressScale = progressSize / (float) buttonSize;
        // Without attributes the same default colors are used as in the attribute branch, so both
        // paths give an identical look.
        if (attrs != null) {
            final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CameraButton);
            acceptColor = a.getColor(R.styleable.CameraButton_accept_color, getColor(R.color.camera_accept_button_color));
            acceptRippleColor = a.getColor(R.styleable.CameraButton_accept_ripple_color, getColor(com.lanrotro.plantix.ui.R.color.ripple_white));

            final int progressBarColor = a.getColor(
                    R.styleable.CameraButton_progress_color, getColor(com.lanrotro.plantix.ui.R.color.m3_primary));
            progressBackgroundColor = a.getColor(R.styleable.CameraButton_progress_background_color,
                    getColor(com.lanrotro.plantix.ui.R.color.white));

            captureColor = a.getColor(R.styleable.CameraButton_capture_color, getColor(com.lanrotro.plantix.ui.R.color.white));
            captureRippleColor = a.getColor(R.styleable.CameraButton_capture_ripple_color, getColor(com.lanrotro.plantix.ui.R.color.m3_primary_fixed));
            a.recycle();
            // The spinner is added before the check icon, so the icon is drawn above it.
            progressBar = addProgressBar(context, progressSize, progressBarColor);
        } else {
            acceptColor = getColor(R.color.camera_accept_button_color);
            acceptRippleColor = getColor(com.lanrotro.plantix.ui.R.color.ripple_white);
            progressBackgroundColor = getColor(com.lanrotro.plantix.ui.R.color.white);
            captureColor = getColor(com.lanrotro.plantix.ui.R.color.white);
            captureRippleColor = getColor(com.lanrotro.plantix.ui.R.color.m3_primary_fixed);
            progressBar = addProgressBar(context, progressSize, getColor(com.lanrotro.plantix.ui.R.color.m3_primary));
        }

        // The icon is sized to the full button square; in accept mode the wrap-content layout
        // takes its size from this child.
        acceptIcon = addAcceptIcon(context, buttonSize);
        acceptIcon.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.GONE);
        progressBar.setEnabled(false);
        // Must run after all colors are assigned, since it reads captureColor and
        // captureRippleColor to set the initial look.
        setUpBackground(context);

        // Only accept and capture modes fire a listener; clicks in progress or hidden mode, or
        // with no listener set, do nothing.
        setOnClickListener(v -> {
            if (mode == MODE_ACCEPT && acceptClickListener != null) {
                acceptClickListener.onAcceptClicked(CameraButton.this);
            } else if (mode == MODE_CAPTURE && captureClickListener != null) {
                captureClickListener.onCaptureClicked(CameraButton.this);
            }
        });
    }

    /**
     * Hides the button with a shrink animation; a second call while already hidden returns at
     * once.
     */
    public void hide() {
        if (!setMode(MODE_HIDDEN)) return;

        // Cancelling the previous animator here also runs its end listeners before the shrink
        // starts.
        stopAnimations();
        TransitionManager.endTransitions(this);

        // The shrink starts from whatever scale the view has now, for example 0.667 when hiding
        // straight from progress.
        final Animator scale = getScaleAnimator(0f);
        // Android calls onAnimationEnd after a cancel too, so this reset runs even when a later
        // show call interrupts the shrink; that show call cancels first and only then checks
        // isShown, which is why it still ends up visible.
        scale.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // set properties to initial state
                colorBackground.setColor(captureColor);
                currentColor = captureColor;
                acceptIcon.setVisibility(INVISIBLE);
                progressBar.setVisibility(View.GONE);
                progressBar.setEnabled(false);
                setBackgroundPadding(defaultBackgroundPadding);
                setVisibility(GONE);
            }
        });
        startAnimator(scale);
    }

    /**
     * Call when capture process has finished and button should return to
     * initial state for taking another picture
     */
    public void showCapture() {
        // Repeated calls while already in capture mode return here without restarting animations.
        if (!setMode(MODE_CAPTURE)) return;
        stopAnimations();

        // Needed after hide, whose end listener leaves the view GONE.
        if (!isShown()) {
            setVisibility(VISIBLE);
        }
        // The transition records the current state before the size and child-visibility changes
        // below, then animates them together.
        TransitionManager.beginDelayedTransition(this, getTransition());
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Capture mode pins the view to the button square; accept mode switches back to wrap
        // content.
        layoutParams.width = layoutParams.height = buttonSize;
        setLayoutParams(layoutParams);
        acceptIcon.setVisibility(INVISIBLE);
        progressBar.setVisibility(View.GONE);
        progressBar.setEnabled(false);
        ripple.setColor(ColorStateList.valueOf(captureRippleColor));
        // All four properties animate at once from their current values to the capture look: 4 dp
        // border, full scale, 6 dp padding, capture color.
        AnimatorSet animations = new AnimatorSet();
        animations.playTogether(
                getBorderAnimator(defaultStrokeWidth),
                getScaleAnimator(1f),
                getBackgroundPaddingAnimator(defaultBackgroundPadding),
                getColorAnimator(captureColor)
        );
        startAnimator(animations);
    }

    /**
     * With allowCancelling the spinner takes clicks and shows a waiting message; without it the
     * spinner is not clickable and the parent's listener ignores progress mode.
     */
    public void showProgress(boolean allowCancelling) {
        if (!setMode(MODE_PROGRESS)) return;
        stopAnimations();

        if (!isShown()) {
            setVisibility(VISIBLE);
        }
        TransitionManager.beginDelayedTransition(this, getTransition());
        progressBar.setVisibility(View.VISIBLE);
        if (allowCancelling) {
            // The mode check drops a click that arrives after the button has already left progress
            // mode.
            progressBar.setOnClickListener(view -> {
                if (mode == MODE_PROGRESS) {
                    Toast.makeText(getContext(), com.lanrotro.plantix.res.R.string.error_generic_waiting_prompt, Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // setOnClickListener makes a view clickable even when given null, so setClickable
            // below must come after it.
            progressBar.setOnClickListener(null);
        }
        progressBar.setEnabled(allowCancelling);
        progressBar.setClickable(allowCancelling);
        acceptIcon.setVisibility(INVISIBLE);
        ripple.setColor(ColorStateList.valueOf(captureColor));
        AnimatorSet animations = new AnimatorSet();
        // Progress look: no border, no padding so the colored area fills the square, scale 0.667;
        // layout size is left as the previous mode set it.
        animations.playTogether(
                getBorderAnimator(0),
                getScaleAnimator(progressScale),
                getBackgroundPaddingAnimator(0),
                getColorAnimator(progressBackgroundColor)
        );
        startAnimator(animations);
    }

    /**
     * Call when photo has been captured and should be confirmed by user
     */
    public void showAccept() {
        if (!setMode(MODE_ACCEPT)) return;
        stopAnimations();

        if (!isShown()) {
            setVisibility(VISIBLE);
        }
        TransitionManager.beginDelayedTransition(this, getTransition());
        // With the spinner GONE, wrap content measures to the check icon, a buttonSize square.
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.width = layoutParams.height = LayoutParams.WRAP_CONTENT;
        setLayoutParams(layoutParams);
        progressBar.setVisibility(GONE);
        progressBar.setEnabled(false);
        acceptIcon.setVisibility(VISIBLE);
        ripple.setColor(ColorStateList.valueOf(acceptRippleColor));
        // Accept look: no border and no padding, full scale, background animating to acceptColor.
        AnimatorSet animations = new AnimatorSet();
        animations.playTogether(
                getBorderAnimator(0),
                getScaleAnimator(1f),
                getBackgroundPaddingAnimator(0),
                getColorAnimator(acceptColor)
        );
        startAnimator(animations);
    }

    public void stopAnimations() {
        // Both the mode animator and the press animator are cancelled.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        if (pressedAnimator != null && pressedAnimator.isRunning()) {
            pressedAnimator.cancel();
        }
    }

    public void setOnCaptureClickListener(OnCaptureClickListener captureClickListener) {
        this.captureClickListener = captureClickListener;
    }

    public void setOnAcceptClickListener(OnAcceptClickListener acceptClickListener) {
        this.acceptClickListener = acceptClickListener;
    }

    /**
     * Only capture mode reacts to press state; the padding animates from its current value, so a
     * quick press and release reverses smoothly.
     */
    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        if (mode == MODE_CAPTURE) {
            if (pressedAnimator != null && pressedAnimator.isRunning()) {
                pressedAnimator.cancel();
            }
            // Example: pressing moves padding from 6 dp to 8 dp, shrinking the colored circle by 2
            // dp on each side; releasing returns it to 6 dp.
            pressedAnimator = getBackgroundPaddingAnimator(pressed ? pressedBackgroundPadding : defaultBackgroundPadding);
            if (pressed) {
                pressedAnimator.setInterpolator(pressInterpolator);
            }
            pressedAnimator.start();
        }
    }

    /**
     * The reference is kept so stopAnimations can cancel it before the next mode change.
     */
    public final void startAnimator(@NonNull Animator animator) {
        this.animator = animator;
        this.animator.start();
    }

    /**
     * Returns false when the mode is unchanged so callers skip restarting animations; true after
     * storing the new mode.
     */
    public final boolean setMode(int mode) {
        if (this.mode == mode) {
            return false;
        }
        this.mode = mode;
        return true;
    }

    /**
     * Animates the background layer's color through its color setter, interpolating in ARGB; the
     * listener mirrors each frame into currentColor so the next animator starts from the visible
     * color.
     */
    public final ObjectAnimator getColorAnimator(int color) {
        final ObjectAnimator colorAnimator = ObjectAnimator.ofArgb(colorBackground, "color", currentColor, color);
        colorAnimator.addUpdateListener(animation -> CameraButton.this.currentColor = (int) animation.getAnimatedValue());
        return colorAnimator;
    }

    /**
     * Each frame goes through setBorderWidth, which keeps currentBorderWidth updated.
     */
    public final ValueAnimator getBorderAnimator(int newBorderWidth) {
        final ValueAnimator borderAnim = ValueAnimator.ofInt(currentBorderWidth, newBorderWidth);
        borderAnim.addUpdateListener(animation -> CameraButton.this.setBorderWidth((int) animation.getAnimatedValue()));
        return borderAnim;
    }

    /**
     * Each frame goes through setBackgroundPadding; both the mode animator and the press animator
     * use this, sharing currentBackgroundPadding.
     */
    public final ValueAnimator getBackgroundPaddingAnimator(int value) {
        final ValueAnimator paddingAnimator = ValueAnimator.ofInt(currentBackgroundPadding, value);
        paddingAnimator.addUpdateListener(animation -> CameraButton.this.setBackgroundPadding((int) animation.getAnimatedValue()));
        return paddingAnimator;
    }

    /**
     * Single-value float animators read the view's current scale as their start value when
     * started.
     */
    public final Animator getScaleAnimator(float scale) {
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(this, "scaleX", scale),
                ObjectAnimator.ofFloat(this, "scaleY", scale));
        return set;
    }

    private Transition getTransition() {
        // AutoTransition runs fade-out, bounds change and fade-in one after another by default;
        // together ordering runs them at the same time.
        final TransitionSet transition = new AutoTransition();
        transition.setOrdering(TransitionSet.ORDERING_TOGETHER);
        return transition;
    }

    /**
     * Requires the background to be a RippleDrawable with mask, border and background layers; the
     * last two must be GradientDrawables or the casts throw.
     */
    private void setUpBackground(@NonNull Context context) {
        Drawable background = ContextCompat.getDrawable(context, R.drawable.camera_button_background);
        if (background instanceof RippleDrawable) {
            ripple = (RippleDrawable) background;
        } else {
            throw new IllegalStateException("Background image is in wrong format! Need RippleDrawable.");
        }

        // findDrawableByLayerId returns null for an absent id, which the checks below turn into
        // exceptions.
        rippleMask = ripple.findDrawableByLayerId(android.R.id.mask);
        captureBorder = (GradientDrawable) ripple.findDrawableByLayerId(R.id.border);
        colorBackground = (GradientDrawable) ripple.findDrawableByLayerId(R.id.background);

        if (rippleMask == null) throw new IllegalStateException("No ripple mask defined in ripple drawable.");
        if (captureBorder == null) throw new IllegalStateException("No border defined in drawable.");
        if (colorBackground == null) throw new IllegalStateException("No background defined in drawable.");

        // Applies the starting capture look and sets currentColor to match, so the first color
        // animation starts from the drawn color.
        setBackground(ripple);
        ripple.setColor(ColorStateList.valueOf(captureRippleColor));
        colorBackground.setColor(captureColor);
        setBackgroundPadding(defaultBackgroundPadding);
        setBorderWidth(defaultStrokeWidth);
        currentColor = captureColor;
    }

    /**
     * Insets both the mask and the colored layer equally on all sides; with a 72 dp button and 6
     * dp padding the colored square is 60 dp, and padding 0 fills all 72 dp.
     */
    private void setBackgroundPadding(int padding) {
        currentBackgroundPadding = padding;
        rippleMask.setBounds(padding, padding, buttonSize - padding, buttonSize - padding);
        colorBackground.setBounds(padding, padding, buttonSize - padding, buttonSize - padding);
    }

    /**
     * The stroke color is always captureColor; only the width changes.
     */
    private void setBorderWidth(int width) {
        this.currentBorderWidth = width;
        captureBorder.setStroke(width, captureColor);
    }

    @NonNull
    public final AppCompatImageView addAcceptIcon(@NonNull Context context, int size) {
        final AppCompatImageView iconView = new AppCompatImageView(context);
        final int padding = (int) UiUtils.dpToPx(16);
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(size, size);
        params.gravity = Gravity.CENTER;
        iconView.setImageResource(com.lanrotro.plantix.res.R.drawable.ic_check);
        iconView.setPadding(padding, padding, padding, padding);
        addView(iconView, params);
        return iconView;
    }

    @NonNull
    public final ProgressBar addProgressBar(@NonNull Context context, int size, int indicatorColor) {
        final ProgressBar progressBar = new ProgressBar(context);
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(indicatorColor));
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(size, size);
        layoutParams.gravity = Gravity.CENTER;
        addView(progressBar, layoutParams);
        return progressBar;
    }

    /**
     * Resolves a color resource with the view's context; usable in the constructor because the
     * context is set by super.
     */
    public final int getColor(int colorRes) {
        return ContextCompat.getColor(getContext(), colorRes);
    }

    /**
     * Fired by the click listener only while mode is accept.
     */
    public interface OnAcceptClickListener {
        void onAcceptClicked(@NonNull CameraButton view);
    }

    /**
     * Fired by the click listener only while mode is capture.
     */
    public interface OnCaptureClickListener {
        void onCaptureClicked(@NonNull CameraButton view);
    }
}
