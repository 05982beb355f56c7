/*
 * Callback for finished focusing: onFocused hands back the android.hardware.Camera instance
 * involved, so the receiver can act on that same camera.
 */
package com.lanrotro.plantix.camera.interfaces;

import android.hardware.Camera;

public interface FocusCallback {
    /* **********************************************************************************************
     * Public Methods
     * *********************************************************************************************/

    void onFocused(Camera camera);
}
