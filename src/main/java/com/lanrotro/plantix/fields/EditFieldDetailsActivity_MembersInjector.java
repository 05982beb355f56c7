/*
 * Static setters write navigation and UXCam tracking objects straight into an
 * EditFieldDetailsActivity's fields, so those fields cannot be private. Neither setter checks for
 * null, and a second call simply overwrites the earlier value.
 */
package com.lanrotro.plantix.fields;

import com.lanrotro.plantix.navigation.FieldsNavigation;
import com.lanrotro.plantix.uxcam.UXCamTracking;

public final class EditFieldDetailsActivity_MembersInjector {
    public static void injectNavigation(EditFieldDetailsActivity editFieldDetailsActivity, FieldsNavigation fieldsNavigation) {
        editFieldDetailsActivity.navigation = fieldsNavigation;
    }

    public static void injectUxCamTracking(EditFieldDetailsActivity editFieldDetailsActivity, UXCamTracking uxCamTracking) {
        editFieldDetailsActivity.uxCamTracking = uxCamTracking;
    }
}
