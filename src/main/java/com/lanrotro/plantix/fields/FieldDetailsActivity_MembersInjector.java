/*
 * Static setters assign navigation, location service and UXCam tracking objects directly to a
 * FieldDetailsActivity's fields, so those fields must not be private. Each setter writes one field
 * without a null check, and a later call replaces the earlier value.
 */
package com.lanrotro.plantix.fields;

import com.lanrotro.plantix.location.LocationService;
import com.lanrotro.plantix.navigation.FieldsNavigation;
import com.lanrotro.plantix.uxcam.UXCamTracking;

public final class FieldDetailsActivity_MembersInjector {
    public static void injectNavigation(FieldDetailsActivity fieldDetailsActivity, FieldsNavigation fieldsNavigation) {
        fieldDetailsActivity.navigation = fieldsNavigation;
    }

    public static void injectLocationService(FieldDetailsActivity fieldDetailsActivity, LocationService locationService) {
        fieldDetailsActivity.locationService = locationService;
    }

    public static void injectUxCamTracking(FieldDetailsActivity fieldDetailsActivity, UXCamTracking uxCamTracking) {
        fieldDetailsActivity.uxCamTracking = uxCamTracking;
    }
}
