/*
 * Immutable pair of an integer state code and the last known location.
 */
package com.lanrotro.plantix.location;

import android.location.Location;

public class LocationResult {

    public final int state;
    public final Location lastKnownLocation;

    public LocationResult(int state, Location lastKnownLocation) {
        this.state = state;
        this.lastKnownLocation = lastKnownLocation;
    }
}
