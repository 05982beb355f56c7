/*
 * Tracks the device's best known location for callers that read coordinates through plain getters.
 * Construction runs a poll that checks the GPS, network and passive providers in that order. It
 * registers this listener for continuous updates on each enabled provider it checks, and stops at
 * the first one that has a last known fix. Every fix, whether polled or pushed to
 * onLocationChanged, goes through handleNewLocation, which keeps it only if isBetterLocation
 * prefers it over currentBestLocation. The coordinate fields and currentBestLocation are shared
 * state that both the poll and the callbacks write.
 */
package com.lanrotro.plantix.sensor;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.crashlytics.android.Crashlytics;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.TimeValue;

public class MyLocationListener implements LocationListener {
    private static final PLogger LOG = PLogger.forClass(MyLocationListener.class);
    /**
     * Window in milliseconds within which two fixes are weighed by accuracy instead of by age
     * alone.
     */
    private static final long TWO_MINUTES = TimeValue.ONE_MIN.times(2);
    /**
     * Empty until a fix is stored; getProvider returns this value.
     */
    private String provider = "";
    /**
     * Set when updates are requested and cleared once updates are removed; read through
     * isUpdatesEnabled.
     */
    private boolean updatesEnabled;
    private double latitude;
    private double longitude;
    private double altitude;
    private double accuracy;
    /**
     * Null until the first fix is accepted; isBetterLocation treats null as always beaten by any
     * non-null fix.
     */
    private Location currentBestLocation = null;
    private LocationManager locationManager;

    public MyLocationListener(LocationManager lm) {
        locationManager = lm;
        // Polls once right away so the getters have values as soon as a last known fix exists.
        startLocationPoll();
    }

    public void startLocationPoll() {
        getLocation();
        // Copies from the accepted fix, replacing any values getLocationFromProvider wrote from a
        // last known fix that isBetterLocation turned down.
        if (currentBestLocation != null) {
            longitude = currentBestLocation.getLongitude();
            latitude = currentBestLocation.getLatitude();
            altitude = currentBestLocation.getAltitude();
            accuracy = currentBestLocation.getAccuracy();
        }
    }

    private boolean isBetterLocation(Location location) {
        boolean isBetterLocation;

        // The first non-null fix is always taken, and a null fix is never taken.
        if (currentBestLocation == null && location != null) {
            LOG.d("Old location was null, new is always better!");
            isBetterLocation = true;
        } else if (location == null) {
            LOG.d("New location is null? Possibly all location services are turned off!");
            isBetterLocation = false;
        } else {

            // Example: the stored fix is at t=0 with accuracy 20 m and the new one at t=60000 ms
            // with accuracy 50 m; the delta is under two minutes, so accuracy decides below.
            final long timeDelta = location.getTime() - currentBestLocation.getTime();
            final boolean isSignificantlyNewer = (timeDelta > TWO_MINUTES);
            final boolean isSignificantlyOlder = (timeDelta < -TWO_MINUTES);
            final boolean isNewer = timeDelta > 0;

            if (isSignificantlyNewer) {
                isBetterLocation = true;
            }
            else if (isSignificantlyOlder) {
                isBetterLocation = false;
            }
            else {
                // The float difference is truncated to int, so a gap under one metre counts as
                // neither more nor less accurate. In the example the delta is 30, which is less
                // accurate but not by more than 200.
                final int accuracyDelta = (int) (location.getAccuracy() - currentBestLocation.getAccuracy());
                final boolean isLessAccurate = accuracyDelta > 0;
                final boolean isMoreAccurate = accuracyDelta < 0;
                final boolean isSignificantlyLessAccurate = accuracyDelta > 200;

                final boolean isFromSameProvider = isSameProvider(
                        location.getProvider(), currentBestLocation.getProvider()
                );

                if (isMoreAccurate) {
                    isBetterLocation = true;
                } else if (isNewer && !isLessAccurate) {
                    isBetterLocation = true;
                } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
                    isBetterLocation = true;
                } else {
                    isBetterLocation = false;
                }

            }
        }

        return isBetterLocation;
    }

    /**
     * Checks whether two providers are the same
     */
    private boolean isSameProvider(String provider1, String provider2) {
        // Null-safe: two null provider names count as the same.
        return provider1 == null ? provider2 == null : provider1.equals(provider2);
    }

    public Location getLocation() {
        LOG.t("getLocation()");
        Location currentLocation = null;
        // Falls back from GPS to network to passive, stopping at the first provider that returns a
        // last known fix; every enabled provider checked along the way stays registered for
        // updates.
        try {
            currentLocation = getLocationFromProvider(LocationManager.GPS_PROVIDER);
            if (currentLocation == null) {
                currentLocation = getLocationFromProvider(LocationManager.NETWORK_PROVIDER);
            }
            if (currentLocation == null) {
                currentLocation = getLocationFromProvider(LocationManager.PASSIVE_PROVIDER);
            }
        } catch (SecurityException e) {
            Crashlytics.logException(e);
            FirebaseException.printAndReport(e);
        }

        if (currentLocation != null) {
            handleNewLocation(currentLocation);
        }

        // Returns the polled fix even when handleNewLocation did not accept it, so it may differ
        // from getCurrentBestLocation.
        return LOG.t("getLocation(), != null ? : ", currentLocation);
    }

    @Nullable
    private Location getLocationFromProvider(String providerName) throws SecurityException {
        LOG.t("getLocationFromProvider()", providerName);

        Location location = null;
        boolean isNetworkEnabled = locationManager.isProviderEnabled(providerName);
        if (isNetworkEnabled) {
            LOG.d(providerName + " is enabled");
            // Zero minimum time and distance ask for every update the provider delivers, each one
            // arriving at onLocationChanged.
            locationManager.requestLocationUpdates(providerName, 0, 0, this);
            updatesEnabled = true;
            if (locationManager != null) {
                location = locationManager.getLastKnownLocation(providerName);

                // Writes the getter fields straight from the last known fix, before and regardless
                // of the isBetterLocation check.
                if (location != null) {
                    latitude = location.getLatitude();
                    longitude = location.getLongitude();
                    altitude = location.getAltitude();
                    accuracy = location.getAccuracy();
                    provider = location.getProvider();
                }
            }
        } else {
            LOG.d(providerName + " is NOT enabled");
        }
        return location;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getAltitude() {
        return altitude;
    }

    public double getAccuracy() {
        return accuracy;
    }

    public String getProvider() {
        return provider;
    }

    public long getLastUpdated() {
        // Zero means no fix has been accepted yet.
        long time = currentBestLocation != null ? currentBestLocation.getTime() : 0;
        return LOG.t("getLastUpdated()", time);
    }

    @Nullable
    public Location getCurrentBestLocation() {
        return currentBestLocation;
    }

    public boolean hasCurrentBestLocation() {
        return currentBestLocation != null;
    }

    @Override
    public void onLocationChanged(Location location) {
        LOG.i("onLocationChanged()", location);

        // Only latitude is compared, with a tolerance of 0.000001 degrees; when it matches, all
        // updates to this listener are removed, yet the fix is still handled below.
        if (currentBestLocation != null && Math.abs(location.getLatitude() - currentBestLocation.getLatitude()) < 0.000001) {
            // Location didn't change, stop location updates.
            disableLocationUpdates();
            // no return!
        }
        handleNewLocation(location);
    }

    private void disableLocationUpdates() {
        LOG.t("disableLocationUpdates() for listener instance: " + this);
        updatesEnabled = false;
        // Removes this listener from every provider it was registered with.
        locationManager.removeUpdates(this);

    }

    private void handleNewLocation(Location location) {
        LOG.t("handleNewLocation()");
        // All getter fields and currentBestLocation are replaced together from the accepted fix.
        if (isBetterLocation(location)) {
            LOG.d("isBetterLocation() == true");
            longitude = location.getLongitude();
            latitude = location.getLatitude();
            altitude = location.getAltitude();
            accuracy = location.getAccuracy();
            provider = location.getProvider();
            currentBestLocation = location;
        } else {
            LOG.d("isBetterLocation() == false");
        }
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        LOG.t("onStatusChanged for provider :" + provider + " with status: " + status);
    }

    @Override
    public void onProviderEnabled(String provider) {
        LOG.t("onProviderEnabled()", provider);
    }

    @Override
    public void onProviderDisabled(String provider) {
        LOG.t("onProviderDisabled()", provider);
    }

    public boolean isUpdatesEnabled() {
        return updatesEnabled;
    }
}
