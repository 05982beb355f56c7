/*
 * Shows and hides a view with a matching scale-and-fade animation, using the view's ViewCompat
 * animator and the shared FastOutSlowIn interpolator. animateIn makes the view visible as it
 * starts and grows it to full size and opacity. animateOut shrinks it to zero, then marks it GONE.
 */
package com.lanrotro.plantix.ui.animation;

import android.view.View;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public class AnimationUtil {
    public static final Interpolator INTERPOLATOR = new FastOutSlowInInterpolator();

    public static void animateIn(@NonNull View view) {
        ViewPropertyAnimatorCompat viewPropertyAnimator = ViewCompat.animate(view)
                .scaleX(1.0f)
                .scaleY(1.0f)
                .alpha(1.0f)
                .setInterpolator(INTERPOLATOR)
                .withLayer();
        viewPropertyAnimator.withStartAction(() -> {
            view.setVisibility(View.VISIBLE);
        });
        // Clears any end action on the animator, so nothing runs when this show animation ends.
        viewPropertyAnimator.withEndAction(null);
        viewPropertyAnimator.start();
    }

    public static void animateOut(@NonNull View view, @Nullable Runnable onEnd) {
        ViewPropertyAnimatorCompat viewPropertyAnimator = ViewCompat.animate(view)
                .scaleX(0.0F)
                .scaleY(0.0F)
                .alpha(0.0F)
                .setInterpolator(INTERPOLATOR)
                .withLayer();

        // The view is set GONE before onEnd runs, so the callback already sees it hidden; a null
        // onEnd is skipped.
        viewPropertyAnimator.withEndAction(() -> {
            view.setVisibility(View.GONE);
            if (onEnd != null) {
                onEnd.run();
            }
        });
        viewPropertyAnimator.start();
    }

}
