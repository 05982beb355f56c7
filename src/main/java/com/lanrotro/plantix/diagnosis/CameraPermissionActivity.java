/*
 * Base activity that runs the runtime permission flow for the camera and the gallery and reports
 * each outcome to subclasses through two abstract callbacks. Requests go out with code 101 for the
 * camera and 104 for the gallery, and onRequestPermissionsResult answers each with wasRequested
 * false. On a denial it may offer a settings dialog whose action uses code 102 or 103. On return,
 * onActivityResult checks again without asking and reports with wasRequested true. The saved state
 * is marked so that a restored activity can see it was recreated.
 */
package com.lanrotro.plantix.diagnosis;

import android.content.Intent;
import android.os.Bundle;

import com.lanrotro.plantix.core.BaseActivity;
import com.lanrotro.plantix.tracking.Firebase;
import com.lanrotro.plantix.ui.util.ABTestUtils;
import com.lanrotro.plantix.util.ImagePicker;

import java.util.Arrays;

public abstract class CameraPermissionActivity extends BaseActivity {
    public static final String INSTANCE_STATE_RECREATED = CameraPermissionActivity.class.getName() + ".INSTANCE_STATE_RECREATED";

    public abstract void onGalleryPermissionGrantResult(boolean hasGalleryPermission, boolean wasRequested);

    public abstract void onCameraPermissionGrantResult(boolean hasCameraPermission, boolean wasRequested);

    public final boolean checkForCameraPermissions(boolean request) {
        // The request flag is passed on; 101 is the code onRequestPermissionsResult matches for
        // the camera.
        return ABTestUtils.TabsColoring.checkPermission(this, request, 101, ImagePicker.Permissions.cameraPermissions);
    }

    public final boolean checkForGalleryPermission(boolean request) {
        return ImagePicker.Permissions.checkGalleryPermission(this, request, 104);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // returned from the settings opened after camera permissions were denied
            case 102:
                boolean hasPermissions = checkForCameraPermissions(false);
                onCameraPermissionGrantResult(hasPermissions, true);
                break;
            // returned from the settings opened after gallery permissions were denied
            case 103:
                boolean hasGalleryPermissions = checkForGalleryPermission(false);
                onGalleryPermissionGrantResult(hasGalleryPermissions, true);
                break;
        }
    }


    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 101: {
                boolean hasPermissions = ImagePicker.Permissions.hasAllPermissionsGranted(grantResults);
                if (!hasPermissions) {
                    Firebase.track("diagnosis_deny_gallery_permission", null);
                    boolean shouldShowRequestPermissionRationale = ABTestUtils.TabsColoring.shouldShowOpenSettingsDialog(this, ImagePicker.Permissions.cameraPermissions);
                    // The settings dialog is offered only when shouldShowOpenSettingsDialog
                    // agrees, and its action passes 102 so that the return lands in
                    // onActivityResult's camera case.
                    if (shouldShowRequestPermissionRationale) {
                        ImagePicker.Permissions.openSettingsDialog(this, false, () -> {
                            ImagePicker.Permissions._lambda$showOpenSettingsDialogForCameraIfNeeded$2(this, 102);
                        });
                    }
                } else {
                    Firebase.track("diagnosis_allow_gallery_permission", null);
                }
                // The callback runs at once whether or not the permission was granted, before the
                // user answers any settings dialog.
                onCameraPermissionGrantResult(hasPermissions, false);
                break;
            }
            case 104: {
                boolean hasPermissions = ImagePicker.Permissions.hasAllPermissionsGranted(grantResults);
                if (!hasPermissions) {
                    Bundle params = new Bundle();
                    params.putString("grant_results", Arrays.toString(grantResults));
                    Firebase.track("diagnosis_deny_camera_permission", null);
                    boolean shouldShowRequestPermissionRationale = ABTestUtils.TabsColoring.shouldShowOpenSettingsDialog(this, ImagePicker.Permissions.galleryPermissions);
                    // Same flow as the camera case, with 103 routing the return from settings to
                    // the gallery case.
                    if (shouldShowRequestPermissionRationale) {
                        ImagePicker.Permissions.openSettingsDialog(this, true, () -> {
                            ImagePicker.Permissions._lambda$showOpenSettingsDialogForGalleryIfNeeded$3(this, 103);
                        });
                    }
                } else {
                    Firebase.track("diagnosis_allow_camera_permission", null);
                }
                onGalleryPermissionGrantResult(hasPermissions, false);
                break;
            }
            default: {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Always true when saved, so a restored bundle carries it, while a fresh start has no
        // bundle at all.
        outState.putBoolean(INSTANCE_STATE_RECREATED, true);
    }
}
