/*
 * Resets a CameraButton when the animation this listener is attached to ends: the background
 * returns to soft grey, and the accept icon, the progress bar and the button itself are hidden.
 */
package com.lanrotro.plantix.diagnosis.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class CameraButtonAnimationEndListener extends AnimatorListenerAdapter {

    public final CameraButton cameraButton;

    public CameraButtonAnimationEndListener(CameraButton button) {
        this.cameraButton = button;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        cameraButton.colorBackground.setColor(cameraButton.colorSoftGrey);
        cameraButton.acceptIcon.setVisibility(View.GONE);
        cameraButton.progressBar.setVisibility(View.GONE);
        cameraButton.setVisibility(View.GONE);
    }
}
