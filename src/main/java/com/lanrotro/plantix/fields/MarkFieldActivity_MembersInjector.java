/*
 * Static setters assign location service, navigation and UXCam tracking objects directly to a
 * MarkFieldActivity's fields, so those fields must not be private. Each setter writes one field
 * without a null check, and a later call replaces the earlier value.
 */
package com.lanrotro.plantix.fields;

import com.lanrotro.plantix.location.LocationService;
import com.lanrotro.plantix.navigation.FieldsNavigation;
import com.lanrotro.plantix.uxcam.UXCamTracking;

public final class MarkFieldActivity_MembersInjector {
    public static void injectLocationService(MarkFieldActivity markFieldActivity, LocationService locationService) {
        markFieldActivity.locationService = locationService;
    }

    public static void injectNavigation(MarkFieldActivity markFieldActivity, FieldsNavigation fieldsNavigation) {
        markFieldActivity.navigation = fieldsNavigation;
    }

    public static void injectUxCamTracking(MarkFieldActivity markFieldActivity, UXCamTracking uxCamTracking) {
        markFieldActivity.uxCamTracking = uxCamTracking;
    }
}
