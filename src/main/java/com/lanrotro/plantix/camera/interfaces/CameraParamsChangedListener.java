/*
 * Callback contract for camera setting changes; each of its four methods receives the new flash,
 * focus, ratio or quality value as an int code.
 */
package com.lanrotro.plantix.camera.interfaces;

public interface CameraParamsChangedListener {
    /* **********************************************************************************************
     * Public Methods
     * *********************************************************************************************/

    void onFlashModeChanged(int flashMode);
    void onFocusModeChanged(int focusMode);
    void onRatioChanged(int ratio);
    void onQualityChanged(int qualityMode);
}
