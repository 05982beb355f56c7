package com.lanrotro.plantix.user_properties;

import com.lanrotro.plantix.location.LocationProvider;

import java.util.concurrent.TimeUnit;

/**
 * Reports the sub-admin area of the last known location no older than 28 days, cut to at most 36
 * characters.
 */
public class UserSubAdminArea implements UserPropertyValues.ValueProvider {
    @Override
    public String getValue() {
        String maxToCheckLastLocation = LocationProvider.getLastKnownSubAdminArea(28, TimeUnit.DAYS,false);
        // A null result is returned unchanged.
        if(maxToCheckLastLocation != null && maxToCheckLastLocation.length() > 36) {
            maxToCheckLastLocation = maxToCheckLastLocation.substring(0, 36);
        }
        return maxToCheckLastLocation;
    }
}
