/*
 * Supplies the stored admin area as a user property value, or null when
 * locationStorage.hasLocation is false for a 28-day span (2,419,200,000 ms). Names longer than 36
 * characters are cut to their first 36, so a 40-character name loses its last 4.
 */
package com.lanrotro.plantix.user_properties;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.location.LocationStorage;

import java.util.concurrent.TimeUnit;

public class UserAdminArea implements UserPropertyValues.ValueProvider {
    @Override
    public String getValue() {
        LocationStorage locationStorage = App.get().getLocationStorage();
        String maxToCheckLastLocation = locationStorage.hasLocation(TimeUnit.DAYS.toMillis(28)) ? locationStorage.getAdminArea() : null;
        if(maxToCheckLastLocation != null && maxToCheckLastLocation.length() > 36) {
            maxToCheckLastLocation = maxToCheckLastLocation.substring(0, 36);
        }
        return maxToCheckLastLocation;
    }
}
