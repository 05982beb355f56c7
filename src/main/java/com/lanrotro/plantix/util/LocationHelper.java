/*
 * Shared access point for the device location, the location permission request and the GPS
 * settings prompt. The instance holds one LocationManager and a MyLocationListener that is built
 * in the constructor only if fine-location permission is already granted, otherwise on the first
 * tryGetLocation after permission. Reads go through tryGetLocation, which turns updates back on
 * when the last fix is stale and widens the accuracy of an old fix that cannot be refreshed by
 * assumed walking distance. checkLocationConditions drives the permission request and a throttled
 * GPS dialog whose last-shown time is kept in shared preferences.
 */
package com.lanrotro.plantix.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.sensor.MyLocationListener;

public class LocationHelper {

    /**
     * Request code passed to requestPermissions; callers match the result against it with
     * isLocationPermissionResult.
     */
    public static final int REQUEST_CODE_LOCATION = 1;

    private static final String GPS_DIALOG_LAST_SHOWN = "gps_dialog_last shown";
    private static final PLogger LOG = PLogger.forClass(LocationHelper.class);
    /**
     * Assumed walking speed used to grow the accuracy radius of an aging fix.
     */
    private static final int DEFAULT_HUMAN_DISTANCE_TRAVELED_PER_MIN_IN_METERS = 150;
    /**
     * Age after which a fix counts as stale once updates are disabled.
     */
    private static final long LOCATION_EXPIRES_AFTER = TimeValue.ONE_MIN.times(5);

    private static LocationHelper instance;

    private final LocationManager locationManager;
    private MyLocationListener locationListener;
    /**
     * Kept only in this instance and not persisted, so a new instance asks again.
     */
    private boolean askedForPermissions;

    private LocationHelper() {
        locationManager = (LocationManager) App.get().getSystemService(Context.LOCATION_SERVICE);

        if (permissionsGranted()) {
            setupLocationListening();
        }
    }

    public static void init() {
        LOG.t("initInstanc()");

        if (instance == null) {
            // Posting to the main looper creates the instance on the main thread even when init is
            // called elsewhere; the inner null check skips creation if getInstance ran first.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (instance == null) {
                        instance = new LocationHelper();
                    }
                }
            });
        }
    }

    public static LocationHelper getInstance() {
        LOG.t("getInstance()");

        if(instance == null ){
            // Unlike init, this creates the instance on the calling thread, without
            // synchronization.
            instance = new LocationHelper();
        }

        return instance;
    }

    private void setupLocationListening() {
        if (locationListener == null) {
            locationListener = new MyLocationListener(locationManager);
        }
    }

    @NonNull
    public Location getLocation() {
        Location location = tryGetLocation();
        if (location != null) {
            location = LOG.d("getLocation()", location);
        } else {
            FirebaseException.logNormal("getLocation(), Could not get location. Will return default. GpsEnabled: "
                            + isGpsEnabled()
                            + ", Permissions granted: "
                            + permissionsGranted()
            );
            // Fallback when no location is known: provider "no_provider" and accuracy 0, so
            // callers always get a non-null Location.
            location = new Location("no_provider");
            location.setAccuracy(0);
        }
        return location;
    }

    @Nullable
    public Location tryGetLocation() {
        LOG.t("tryGetLocation()");

        Location location = null;

        if (!permissionsGranted()) {
            FirebaseException.logWarning("Permissions not granted, can't get location!");
        } else {
            // No listener here means permission was granted after construction; its first reading
            // comes straight from the listener's getLocation.
            if (locationListener == null) {
                setupLocationListening();
                location = locationListener.getLocation();
            } else {
                location = tryGetCurrentBestLocation();
            }
        }

        return location;
    }

    public boolean checkLocationConditions(Activity activity, @StringRes int gpsDialogMsg, long maxDialogGap) {
        return checkLocationConditions(activity, false, gpsDialogMsg, maxDialogGap);
    }

    /**
     * Returns true only when permission is granted and GPS is on. Without permission it asks once
     * per instance, or every time with forceDialogs; with GPS off it shows the dialog when
     * shouldShowGpsDialog allows or forceDialogs is set.
     */
    public boolean checkLocationConditions(Activity activity, boolean forceDialogs, @StringRes int gpsGialogMsg, long maxDialogGap) {
        LOG.t("checkLocationConditions()");

        boolean result = false;
        if (!permissionsGranted()) {
            if (!askedForPermissions() || forceDialogs) {
                requestLocationPermissions(activity);
            }
        } else {
            // Building this message calls tryGetLocation, which can create the listener or turn
            // updates back on.
            LOG.d("current Location: " + tryGetLocation());

            if (!isGpsEnabled()) {
                if (shouldShowGpsDialog(maxDialogGap) || forceDialogs) {
                    showGpsDialog(activity, gpsGialogMsg);
                }

            } else {
                result = true;
            }
        }

        return result;
    }

    public boolean isLocationPermissionResult(int requestCode) {
        return requestCode == REQUEST_CODE_LOCATION;
    }

    public boolean permissionsGranted() {
        return LOG.t("permissionsGranted()", ActivityCompat.checkSelfPermission(App.get(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED);
    }

    public void requestLocationPermissions(Activity activity) {
        // Set before the request, since the outcome arrives later in the activity's
        // onRequestPermissionsResult.
        askedForPermissions = true;
        ActivityCompat.requestPermissions(activity,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                REQUEST_CODE_LOCATION);
    }

    public boolean askedForPermissions() {
        return LOG.t("askedForPermissions()", askedForPermissions);
    }

    public boolean isGpsEnabled() {
        return LOG.t("isGpsEnabled()", locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER));
    }

    public boolean shouldShowGpsDialog(long maxDialogGap) {
        LOG.t("shouldShowGpsDialog()");

        // No prompt while GPS is on or the last fix is still up to date.
        if (isGpsEnabled() || isUpToDate()) {
            return false;
        }

        if (maxDialogGap == 0) {
            // A gap of zero means one day.
            maxDialogGap = TimeValue.ONE_DAY.get();
        }

        Moment lastShown = Moment.set(App.get().getPreferences().getLong(GPS_DIALOG_LAST_SHOWN, 0));
        // Shows when nothing was stored, 0 being the default for a missing key, or when Moment
        // reports the last showing as older than maxDialogGap.
        return LOG.t("shouldShowGpsDialog()", lastShown.wasNever() || lastShown.isAfter(maxDialogGap));
    }

    public boolean isUpToDate() {
        boolean result = false;
        if (locationListener != null) {
            Moment moment = Moment.set(locationListener.getLastUpdated());
            // A fix is up to date when one was ever received and either updates are still enabled
            // or it is no older than LOCATION_EXPIRES_AFTER.
            result = LOG.t("isUpToDate()",
                    !moment.wasNever() && (!isUpdatesDisabled() || !moment.isAfter(LOCATION_EXPIRES_AFTER))
            );
        } else {
            result = LOG.t("isUpToDate()", false);
        }

        return result;
    }

    public boolean isUpdatesEnabled() {
        return locationListener != null
                ? LOG.t("isUpdatesEnabled()", locationListener.isUpdatesEnabled())
                : LOG.t("isUpdatesEnabled()", false);
    }

    public boolean isUpdatesDisabled() {
        return LOG.t("isUpdatesDisabled()", !isUpdatesEnabled());
    }

    public void disableUpdates() {
        LOG.t("disableUpdates()");
        // Skipped without permission and before any listener exists.
        if (locationListener != null && permissionsGranted()) {
            LOG.d("locationManager.removeUpdates");
            locationManager.removeUpdates(locationListener);
        }
    }

    public void enableUpdates() {
        LOG.t("enableUpdates()");
        // Re-enabling goes through the listener's getLocation; without a listener this does
        // nothing.
        if (locationListener != null) {
            locationListener.getLocation();
        }
    }

    public void showGpsDialog(final Activity activity, @StringRes int messageRes) {
        LOG.t("showGpsDialog() for", activity.getClass().getSimpleName());

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        final String format = activity.getString(messageRes);

        builder.setMessage(format)
                .setPositiveButton(activity.getString(android.R.string.ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // OK opens the system location settings so the user can turn GPS on;
                        // decline only closes the dialog.
                        activity.startActivity(new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                        dialog.dismiss();
                    }
                })
                .setNegativeButton(activity.getString(R.string.button_decline), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog dialog = builder.create();
        dialog.show();

        // Recorded as soon as the dialog shows, whatever the user chooses, which starts the
        // throttle window checked by shouldShowGpsDialog.
        setGpsDialogLastShownNow();
    }


    // ############## PRIVATE METHODS #########################

    private void setGpsDialogLastShownNow() {
        LOG.t("setGpsDialogLastShownNow()");
        App.get().getPreferences().edit()
                .putLong(GPS_DIALOG_LAST_SHOWN, System.currentTimeMillis())
                .apply();
    }

    private Location tryGetCurrentBestLocation() {
        LOG.t("tryGetCurrentBestLocation()");

        // Stale fix with updates off: updates are turned back on before reading so a fresh fix can
        // arrive.
        if (!isUpdatesEnabled() && !isUpToDate()) {
            LOG.i("re-enabled location updates, because last location is no longer up-to-date!");
            enableUpdates();
        }

        Location bestLocation = locationListener.getCurrentBestLocation();
        // No fix received since listening started, so the listener's getLocation is used instead.
        if (bestLocation == null) {
            LOG.d("we still have no location update received, return last known");
            bestLocation = locationListener.getLocation();
        } else if (shouldAdjustAccuracy()) {
            LOG.d("Got old location and updates disabled or all provider are turned off.");
            adjustLocationAccuracy(bestLocation, locationListener.getLastUpdated());
        }

        return bestLocation;
    }

    private boolean shouldAdjustAccuracy() {
        // Accuracy is widened only for a stale fix that cannot be refreshed, because updates are
        // off or the GPS, network and passive providers are all disabled.
        return LOG.t("shouldAdjustAccuracy()",
                !isUpToDate()
                        && (isUpdatesDisabled() || !isAnyProviderEnabled())
        );
    }

    private boolean isAnyProviderEnabled() {
        return LOG.t("isAnyProviderEnabled()",
                locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                        || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                        || locationManager.isProviderEnabled(LocationManager.PASSIVE_PROVIDER)
        );
    }

    /**
     * Example: accuracy 20 m and a last update ten minutes ago give 10 × 150 = 1500 m, so the
     * accuracy becomes 1500; a larger existing accuracy is kept. The passed Location is changed in
     * place and also returned.
     */
    private Location adjustLocationAccuracy(Location location, long lastUpdated) {
        // calculate time past
        LOG.t("adjustLocationAccuracy()");
        long timePastInMillis = System.currentTimeMillis() - lastUpdated;
        LOG.d("timePastInMillis: " + timePastInMillis);

        float timePastByInMin = TimeValue.ONE_MIN.fromMillis(timePastInMillis);
        LOG.d("timePastByInMin: " + timePastByInMin);

        float accuracy = location.getAccuracy();
        float distanceTraveled = (timePastByInMin * DEFAULT_HUMAN_DISTANCE_TRAVELED_PER_MIN_IN_METERS);

        location.setAccuracy(Math.max(accuracy, distanceTraveled));

        LOG.d("adjusted accuracy! was: " + accuracy
                + ", distanceTraveled: " + distanceTraveled
                + ", new accuracy: " + location.getAccuracy()
        );

        return location;
    }

}
