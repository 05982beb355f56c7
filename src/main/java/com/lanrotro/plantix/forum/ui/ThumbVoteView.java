/*
 * Thumb icon with a count label that reacts to touch and shows vote state by tint. A press while
 * not voted starts an endless rotation wobble and grows the icon to 1.45; release or cancel stops
 * the wobble, eases the rotation back to 0, and scales back to 1, waiting for a running grow to
 * finish first. setHasVoted stores the state that gates the press animation and tints the icon,
 * optionally animating from the last applied tint. An XML attribute makes it the up or down
 * variant, which picks the icon, the wobble direction and the voted colour.
 */
package com.lanrotro.plantix.forum.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.ui.util.ABTestUtils;

public class ThumbVoteView extends ConstraintLayout {

    @BindView(R.id.template_widget_thumb_vote_view_icon)
    public ImageView icon;
    @BindView(R.id.template_widget_thumb_vote_view_text)
    public TextView countTextView;
    /**
     * The drawable is mutated before wrapping, so its colour filter does not spread to other
     * drawables loaded from the same resource.
     */
    public final Drawable iconDrawable;
    /**
     * Last tint applied by setIconTint and the start colour of the next animated change; it starts
     * as medium grey though the constructor applies no filter.
     */
    public int currentIconTint;
    public ValueAnimator iconColorAnimator;
    public boolean isUpVoteView;
    @Nullable
    public AnimatorSet iconScalingAnimator;
    @Nullable
    public ValueAnimator iconShakingAnimator;

    /**
     * While true, presses start neither the wobble nor the grow animation.
     */
    public boolean hasVoted;

    public ThumbVoteView(Context context) {
        this(context, null);
    }

    public ThumbVoteView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThumbVoteView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.widget_thumb_vote_view, this);
        ButterKnife.bind(this, this);

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ThumbVoteView);
            // index 2: whether this view shows the up vote
            if (a.hasValue(2)) {
                isUpVoteView = a.getBoolean(2, false);
            }

            // index 0: count text
            if (a.hasValue(0)) {
                setCountText(a.getString(0));
            }

            // index 1: count text appearance
            if (a.hasValue(1)) {
                setCountTextStyle(a.getResourceId(1, -1));
            }

            a.recycle();
        }

        // isUpVoteView must already be read from the attributes, since it picks the icon here.
        int iconId = isUpVoteView ? R.drawable.ic_thumb_up : R.drawable.ic_thumb_down;
        currentIconTint = ContextCompat.getColor(context, R.color.medium_grey);
        Drawable drawable = AppCompatResources.getDrawable(context, iconId);
        if (drawable != null) {
            iconDrawable = DrawableCompat.wrap(drawable.mutate());
            icon.setImageDrawable(iconDrawable);
        } else {
            // If AppCompat could not load the drawable, the image view loads the resource itself
            // and that drawable is tinted directly, unwrapped.
            icon.setImageResource(iconId);
            iconDrawable = icon.getDrawable();
        }

        // Pivots are set after the first layout, once the size is measured, so rotation and
        // scaling turn around the icon's centre; for example a 48 by 48 icon gets a pivot of 24,
        // 24.
        icon.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself so this runs once; removing from an observer that is
                // no longer alive would throw.
                if (icon.getViewTreeObserver().isAlive()) {
                    icon.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
                icon.setPivotX(icon.getMeasuredWidth() / 2f);
                icon.setPivotY(icon.getMeasuredHeight() / 2f);
            }
        });
    }

    private void setCountTextStyle(int resId) {
        countTextView.setTextAppearance(getContext(), resId);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (!hasVoted) {
                if (iconShakingAnimator == null || !iconShakingAnimator.isRunning()) {
                    // Rotates from the current angle to 15 and then -15 degrees for up votes,
                    // mirrored for down votes, reversing without end until a release cancels it.
                    iconShakingAnimator = ObjectAnimator.ofFloat(icon, "rotation",
                            icon.getRotation(), isUpVoteView ? 15f : -15f, isUpVoteView ? -15f : 15f
                    );
                    iconShakingAnimator.setRepeatMode(ValueAnimator.REVERSE);
                    iconShakingAnimator.setRepeatCount(ValueAnimator.INFINITE);
                    iconShakingAnimator.setDuration(100 * 7);
                    iconShakingAnimator.start();
                }

                // Drops a pending shrink that an earlier release set to fire when the grow ends,
                // so a new press keeps the icon enlarged.
                if (iconScalingAnimator != null) {
                    iconScalingAnimator.removeAllListeners();
                }
                // A grow that is still running is left alone; otherwise each axis animates from
                // its current scale to 1.45.
                if (iconScalingAnimator == null || !iconScalingAnimator.isRunning()) {
                    iconScalingAnimator = createScaling(1.45f);
                    iconScalingAnimator.start();
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (iconShakingAnimator != null && iconShakingAnimator.isRunning()) {
                iconShakingAnimator.cancel();
                // Eases the rotation back to 0 from whatever angle the cancelled wobble stopped
                // at.
                ViewCompat.animate(icon).rotation(0f).start();
            }
            if (iconScalingAnimator != null) {
                if (iconScalingAnimator.isRunning()) {
                    iconScalingAnimator.removeAllListeners();
                    // While the grow is still running, the shrink to 1 starts from its end
                    // listener, so the two scale animations never run against each other.
                    iconScalingAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            iconScalingAnimator = createScaling(1f);
                            iconScalingAnimator.start();
                        }
                    });
                } else {
                    iconScalingAnimator = createScaling(1f);
                    iconScalingAnimator.start();
                }
            }
        }
        // Base handling still runs, so clicks reach the listeners that StatesView sets.
        return super.onTouchEvent(event);
    }

    /**
     * With one target value each axis animates from its current value, so the same method serves
     * both grow and shrink.
     */
    public final AnimatorSet createScaling(float targetValue) {
        AnimatorSet animatorSet;
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(icon, "scaleX", targetValue);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(icon, "scaleY", targetValue);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(scaleX, scaleY);
        return animatorSet;
    }

    public void setCountText(String countText) {
        countTextView.setText(countText);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        icon.setEnabled(enabled);
        countTextView.setEnabled(enabled);
    }

    public void setHasVoted(boolean hasVoted, boolean animate) {
        this.hasVoted = hasVoted;
        // A running colour change is cancelled, so the new one starts from the tint it last
        // reached.
        if (iconColorAnimator != null && iconColorAnimator.isRunning()) {
            iconColorAnimator.cancel();
        }

        int toColor;
        if (hasVoted) {
            // Voted up uses the theme's primary accent, voted down uses red, and not voted uses
            // light blue grey; all are treated as colour resource ids until the next line resolves
            // them.
            toColor = isUpVoteView ? ABTestUtils.TabsColoring.getResourceId(getContext(), R.attr.colorPrimaryAccent) : R.color.red;
        } else {
            toColor = R.color.light_blue_grey;
        }

        toColor = ContextCompat.getColor(getContext(), toColor);
        if (animate) {
            // ArgbEvaluator blends each colour channel separately; a plain int interpolation would
            // pass through unrelated colours.
            iconColorAnimator = ValueAnimator.ofInt(currentIconTint, toColor);
            iconColorAnimator.setEvaluator(new ArgbEvaluator());
            iconColorAnimator.addUpdateListener(animation -> setIconTint((Integer) animation.getAnimatedValue()));
            iconColorAnimator.start();
        } else {
            setIconTint(toColor);
        }
    }

    private void setIconTint(int color) {
        currentIconTint = color;
        // SRC_ATOP paints the colour only over the icon's opaque pixels, which keeps its shape.
        iconDrawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
    }

}
