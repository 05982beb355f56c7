package com.lanrotro.plantix.user_properties;

import com.lanrotro.plantix.location.LocationProvider;

import java.util.concurrent.TimeUnit;

/**
 * Reports the admin area of the last known location no older than 28 days, cut to at most 36
 * characters.
 */
public class UserAdminArea implements UserPropertyValues.ValueProvider {
    @Override
    public String getValue() {
        String maxToCheckLastLocation = LocationProvider.getLastKnownAdminArea(28, TimeUnit.DAYS,false);
        // A null result is returned unchanged.
        if(maxToCheckLastLocation != null && maxToCheckLastLocation.length() > 36) {
            maxToCheckLastLocation = maxToCheckLastLocation.substring(0, 36);
        }
        return maxToCheckLastLocation;
    }
}
