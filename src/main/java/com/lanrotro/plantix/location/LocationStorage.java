/*
 * Keeps the last location in a SharedPreferences file. storeLocation writes it along with address
 * parts, getLocation parses it back, and hasLocation checks its age using getLocation. The address
 * getters return whatever storeLocation last wrote under their keys, or null if nothing was
 * written.
 */
package com.lanrotro.plantix.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Location;

import androidx.annotation.Nullable;

import javax.inject.Inject;
import javax.inject.Singleton;

import dagger.hilt.android.qualifiers.ApplicationContext;

/**
 * The last known location and its address parts, as stored in the app's preference file. The
 * location is kept as "lat,lng,timeMillis".
 */
@Singleton
public class LocationStorage {

    /**
     * Stands in where a location is required but none is known.
     */
    public static final Location locationDummy = new Location("dummy");

    private final SharedPreferences preferences;

    @Inject
    public LocationStorage(@ApplicationContext Context context) {
        this.preferences = context.getSharedPreferences("GartenBank", Context.MODE_PRIVATE);
    }

    /**
     * Returns the same static instance on every call, so a change to it is seen by every caller.
     */
    public static Location getLocationDummy() {
        return locationDummy;
    }

    @Nullable
    public Location getLocation() {
        // A missing key reads as the empty default and gives null, and so does a stored empty
        // value.
        String lastLocation = preferences.getString("last_known_location", "");
        if (lastLocation == null || lastLocation.isEmpty()) {
            return null;
        }
        // "1.5,2.5,1000" gives latitude 1.5, longitude 2.5 and time 1000 ms; fewer than three
        // parts, or a part that is not a number, makes parsing throw.
        String[] tokens = lastLocation.split(",");
        Location location = new Location("storage");
        location.setLatitude(Double.parseDouble(tokens[0]));
        location.setLongitude(Double.parseDouble(tokens[1]));
        location.setTime(Long.parseLong(tokens[2]));
        return location;
    }

    /**
     * True when a location is stored that is not older than maxAgeMillis.
     */
    public boolean hasLocation(long maxAgeMillis) {
        Location location = getLocation();
        // With maxAgeMillis 60000, a location 90000 ms old gives false; a time in the future gives
        // a negative age and counts as fresh.
        return location != null && System.currentTimeMillis() - location.getTime() <= maxAgeMillis;
    }

    @Nullable
    public String getAdminArea() {
        return preferences.getString("last_user_admin_area", null);
    }

    @Nullable
    public String getAdminAreaLocalized() {
        return preferences.getString("up_s_last_user_admin_area_localized", null);
    }

    @Nullable
    public String getSubAdminArea() {
        return preferences.getString("up_s_last_user_sub_admin_area", null);
    }

    @Nullable
    public String getSubAdminAreaLocalized() {
        return preferences.getString("up_s_last_user_sub_admin_area_localized", null);
    }

    @Nullable
    public String getAddressLocality() {
        return preferences.getString("up_s_last_user_address_name", null);
    }

    /**
     * Stores the location as "lat,lng,timeMillis" and, where an address was resolved, its parts
     * (the English names and the localized ones).
     */
    public void storeLocation(Location location, @Nullable Address address, @Nullable Address localizedAddress) {
        // Double.toString never writes a comma, so the split in getLocation finds exactly three
        // parts.
        SharedPreferences.Editor editor = preferences.edit()
                .putString("last_known_location", location.getLatitude() + "," + location.getLongitude() + "," + location.getTime());
        // Address keys are written only when an address is given; otherwise their earlier values
        // stay.
        if (address != null) {
            editor.putString("last_user_admin_area", address.getAdminArea())
                    .putString("up_s_last_user_sub_admin_area", address.getSubAdminArea())
                    .putString("up_s_last_user_address_name", address.getLocality());
        }
        // The localized address supplies only the admin and sub-admin areas; the locality comes
        // from address alone.
        if (localizedAddress != null) {
            editor.putString("up_s_last_user_admin_area_localized", localizedAddress.getAdminArea())
                    .putString("up_s_last_user_sub_admin_area_localized", localizedAddress.getSubAdminArea());
        }
        // apply updates the in-memory values at once and writes the file in the background.
        editor.apply();
    }
}
