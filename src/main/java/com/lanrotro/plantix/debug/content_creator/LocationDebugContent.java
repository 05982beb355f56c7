/*
 * Shows the device's last known location on the QA debug page and lets testers request a new fix,
 * refresh the text or delete the stored location. One SpannableStringBuilder, created when the
 * list is built, holds the shown text. Each button rewrites it in place and then calls
 * activity.updateAdapter so the list is redrawn. updateLocation checks permission, observes the
 * provider's location LiveData and starts updates. The first non-null location triggers
 * updateLocationText, which shows a placeholder and, two seconds later, rebuilds the text from
 * getLocationInfoString.
 */
package com.lanrotro.plantix.debug.content_creator;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.location.Location;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.lanrotro.plantix.PeatPreferences;
import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.debug.QaDebugActivity;
import com.lanrotro.plantix.debug.adapter.DebugContentCreator;
import com.lanrotro.plantix.debug.adapter.DebugItemListBuilder;
import com.lanrotro.plantix.debug.model.DebugButtonItem;
import com.lanrotro.plantix.debug.model.DebugItem;
import com.lanrotro.plantix.location.LocationProvider;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class LocationDebugContent extends DebugContentCreator {
    public LocationDebugContent(QaDebugActivity activity) {
        super(activity);
    }

    @SuppressLint("VisibleForTests")
    @Override
    public List<DebugItem> createContentList(QaDebugActivity activity) {
        DebugItemListBuilder builder = new DebugItemListBuilder();

        builder.addHead1("Location", "location");

        builder.addText("Here you can find last location information.", "location");

        builder.addDivider();

        // Built in short form: on a device with no stored location this is just the red "Please
        // update your location!" message.
        SpannableStringBuilder locationInfo = getLocationInfoString(false);

        builder.addText(locationInfo, "location");

        // Every listener here captures the same locationInfo object, so all buttons write to one
        // shared text.
        View.OnClickListener updateLocation = view -> updateLocation(activity, locationInfo);
        List<DebugItem> itemList = builder.itemList;
        itemList.add(new DebugButtonItem(itemList.size(), "Update location", updateLocation, "location"));

        View.OnClickListener updateLocationText = view -> updateLocationText(activity, locationInfo);
        itemList.add(new DebugButtonItem(itemList.size(), "Refresh info.", updateLocationText, "location"));

        View.OnClickListener deleteLastLocation = view -> {
            PeatPreferences.LOCATION_LAST_ADDRESS_NAME.remove();
            PeatPreferences.LOCATION_LAST_LOCALIZED_USER_ADMIN_AREA.remove();
            PeatPreferences.LOCATION_LAST_LOCALIZED_USER_SUB_ADMIN_AREA.remove();
            PeatPreferences.LOCATION_LAST_NON_LOCALIZED_USER_ADMIN_AREA.remove();
            PeatPreferences.LOCATION_LAST_NON_LOCALIZED_USER_SUB_ADMIN_AREA.remove();
            PeatPreferences.LOCATION_LAST_KNOWN.remove();

            // replace(0, length, "") empties the builder, text and spans alike, before the fresh
            // text is appended; without it the new info would follow the old.
            locationInfo.replace(0, locationInfo.length(), "").append(getLocationInfoString(false));
            activity.updateAdapter();
        };
        itemList.add(new DebugButtonItem(itemList.size(), "Delete last location", deleteLastLocation, "location"));

        return builder.build();
    }

    /**
     * Reads the stored location and admin areas, each limited to the last 31 days. The area values
     * appear only when a location exists. Without a location, the method returns a single red
     * message whose wording depends on textLong, and the long form points to the refresh button.
     */
    public final SpannableStringBuilder getLocationInfoString(boolean textLong) {

        String locationString;

        Location lastKnownLocation = LocationProvider.getLastKnownLocation(31, TimeUnit.DAYS);
        String lastKnownAdminArea = LocationProvider.getLastKnownAdminArea(31, TimeUnit.DAYS, false);
        String lastKnownSubAdminArea = LocationProvider.getLastKnownSubAdminArea(31, TimeUnit.DAYS, false);
        String lastKnownAdminAreaLocalized = LocationProvider.getLastKnownAdminArea(31, TimeUnit.DAYS, true);
        String lastKnownSubAdminAreaLocalized = LocationProvider.getLastKnownSubAdminArea(31, TimeUnit.DAYS, true);

        if (lastKnownLocation != null) {
            // Locale.US keeps a dot as the decimal separator whatever the device locale, so a
            // latitude of 52.519 becomes "52.52".
            String valueLatitude = String.format(Locale.US, "%.2f", lastKnownLocation.getLatitude());
            String valueLongitude = String.format(Locale.US, "%.2f", lastKnownLocation.getLongitude());
            String valueAttitude = String.format(Locale.US, "%.2f",  lastKnownLocation.getAltitude());
            String valueAccuracy = String.format(Locale.US, "%.2f",  lastKnownLocation.getAccuracy());
            // Despite its name, datePrimary holds the provider name.
            String datePrimary = lastKnownLocation.getProvider();

            // Create location info text.
            SpannableStringBuilder info = new SpannableStringBuilder();
            // append(text, span, 0) attaches the span only to the appended text. Labels such as
            // "\nLatitude : " are appended without a span and keep the view's default colour.
            info.append("Current location information of your device:", new ForegroundColorSpan(Color.BLACK), 0);
            info.append("\nLatitude : ").append(valueLatitude, new ForegroundColorSpan(Color.BLACK), 0);
            info.append("\nLongitude: ").append(valueLongitude, new ForegroundColorSpan(Color.BLACK), 0);
            info.append("\nAltitude : ").append(valueAttitude, new ForegroundColorSpan(Color.BLACK), 0);
            info.append("\nAccuracy : ").append(valueAccuracy, new ForegroundColorSpan(Color.BLACK), 0);
            // A provider named "cached" is shown in magenta, any other in blue.
            info.append("\nProvider : ").append(datePrimary, new ForegroundColorSpan("cached".equals(datePrimary) ? Color.MAGENTA : Color.BLUE), 0);


            // Each area value falls back to a red "N/A" when null and is green otherwise. The
            // plain and localized variants come from the same provider call, with the last
            // argument false or true.
            info.append("\n\nAdmin area: ", new ForegroundColorSpan(Color.BLACK), 0)
                    .append(lastKnownAdminArea != null ? lastKnownAdminArea : "N/A",
                            new ForegroundColorSpan(lastKnownAdminArea != null ? Color.GREEN : Color.RED), 0);
            info.append("\nAdmin area (localized): ", new ForegroundColorSpan(Color.BLACK), 0)
                    .append(lastKnownAdminAreaLocalized != null ? lastKnownAdminAreaLocalized : "N/A",
                            new ForegroundColorSpan(lastKnownAdminAreaLocalized != null ? Color.GREEN : Color.RED), 0);


            info.append("\n\nDistrict: ", new ForegroundColorSpan(Color.BLACK), 0)
                    .append(lastKnownSubAdminArea != null ? lastKnownSubAdminArea : "N/A",
                            new ForegroundColorSpan(lastKnownSubAdminArea != null ? Color.GREEN : Color.RED), 0);
            info.append("\nDistrict (localized): ", new ForegroundColorSpan(Color.BLACK), 0)
                    .append(lastKnownSubAdminAreaLocalized != null ? lastKnownSubAdminAreaLocalized : "N/A",
                            new ForegroundColorSpan(lastKnownSubAdminAreaLocalized != null ? Color.GREEN : Color.RED), 0);
            return info;
        } else {
            locationString = textLong
                    ? "Please press 'refresh info' if needed.\nUpdate can take a while"
                    : "Please update your location!";

            SpannableStringBuilder failedInfo = new SpannableStringBuilder(locationString);
            // The red span covers the whole message, from 0 to its length.
            failedInfo.setSpan(new ForegroundColorSpan(Color.RED), 0, failedInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            return failedInfo;
        }
    }

    /**
     * Returns at once if checkPermission reports false, so nothing is observed or requested then.
     */
    public final void updateLocation(QaDebugActivity qaDebugActivity, SpannableStringBuilder locationInfoString) {
        if(!PlantixAuth.checkPermission(qaDebugActivity, true, 0))
            return;

        LocationProvider locationProvider = new LocationProvider(qaDebugActivity);

        LiveData liveData = locationProvider.locationLiveData;
        // The observer is bound to the activity's lifecycle. Null values are ignored and leave it
        // registered, but the first non-null value removes it, so later location updates trigger
        // no more refreshes.
        liveData.observe(qaDebugActivity, new Observer() {
            @Override
            public void onChanged(java.lang.Object data) {
                if(data != null) {
                    liveData.removeObserver(this);
                    updateLocationText(qaDebugActivity, locationInfoString);
                }
            }
        });

        locationProvider.requestLocationUpdates(qaDebugActivity, new LocationProvider.OnStartUpdateListener() {
            @Override
            public void onLocationServiceNotAvailable(Activity activity, ApiException exception) {
                // Replaces the text with a red "No service available." and redraws before the
                // dialog opens. The cast to ResolvableApiException throws ClassCastException for
                // any other ApiException type.
                locationInfoString.replace(0, locationInfoString.length(), "").append("No service available.", new ForegroundColorSpan(Color.RED), 0);
                qaDebugActivity.updateAdapter();
                locationProvider.showLocationServicesDialog(activity, (ResolvableApiException) exception, 0);
            }

            @Override
            public void onStartLocationUpdateWithAvailableLocationService(Activity activity) {
                // Shows a blue "requesting..." until the observer above receives a location.
                locationInfoString.replace(0, locationInfoString.length(), "").append("requesting...", new ForegroundColorSpan(Color.BLUE), 0);
                qaDebugActivity.updateAdapter();
            }
        });
    }

    /**
     * Shows "refreshing data..." at once, then after 2000 ms replaces it with the long-form info.
     * The no-argument Handler binds to the calling thread's Looper, so the method needs a thread
     * that has one. The click and LiveData callbacks that call it run on the main thread.
     */
    public final void updateLocationText(QaDebugActivity activity, SpannableStringBuilder builder) {
        builder.replace(0, builder.length(), "").append("refreshing data...");
        activity.updateAdapter();
        Handler delayHandler = new Handler();
        delayHandler.postDelayed(() -> {
            builder.replace(0, builder.length(), "").append(getLocationInfoString(true));
            activity.updateAdapter();
        }, 2000L);
    }
}
