/*
 * Wraps a CameraActivity as a PermissionExplanationUtils callback, keeping only a reference to
 * that activity.
 */
package com.lanrotro.plantix.diagnosis;

import com.lanrotro.plantix.util.PermissionExplanationUtils;

public class CameraActivityPermissionCallback implements PermissionExplanationUtils.Callback {
    public final CameraActivity activity;

    public CameraActivityPermissionCallback(CameraActivity activity) {
        this.activity = activity;
    }

}
