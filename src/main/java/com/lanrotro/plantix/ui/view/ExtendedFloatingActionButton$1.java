/*
 * When an animation ends, tells the stored hide listener that the button is hidden; a null
 * listener is skipped. Animator also calls onAnimationEnd after a cancel, so cancelled animations
 * report as well.
 */
package com.lanrotro.plantix.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ExtendedFloatingActionButton$1 extends AnimatorListenerAdapter {
    public final ExtendedFloatingActionButton button;
    public final ExtendedFloatingActionButton.HideListener hideListener;

    public ExtendedFloatingActionButton$1(ExtendedFloatingActionButton button, ExtendedFloatingActionButton.HideListener listener) {
        this.button = button;
        this.hideListener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        ExtendedFloatingActionButton.HideListener listener = this.hideListener;
        if (listener != null) {
            listener.onHidden(this.button);
        }
    }
}
