/*
 * When an animation ends, tells the stored show listener that the button is shown; a null listener
 * is skipped. Animator also calls onAnimationEnd after a cancel, so cancelled animations report as
 * well.
 */
package com.lanrotro.plantix.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public class ExtendedFloatingActionButton$2 extends AnimatorListenerAdapter {
    public final ExtendedFloatingActionButton button;
    public final ExtendedFloatingActionButton.ShowListener showListener;

    public ExtendedFloatingActionButton$2(ExtendedFloatingActionButton button, ExtendedFloatingActionButton.ShowListener listener) {
        this.button = button;
        this.showListener = listener;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        ExtendedFloatingActionButton.ShowListener listener = this.showListener;
        if (listener != null) {
            listener.onShown(this.button);

        }
    }
}
