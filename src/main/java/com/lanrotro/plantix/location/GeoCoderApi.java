/*
 * Reverse-geocodes one fixed location with the platform Geocoder in the given locale and keeps the
 * first matching address. getAdminArea reads the region from that cached address. Lookups block,
 * which is why the class is meant for worker threads.
 */
package com.lanrotro.plantix.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.domain.CaughtExceptionHandler;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

@WorkerThread
public final class GeoCoderApi {

    public final Locale locale;
    public final Location location;
    public final CaughtExceptionHandler exceptionHandler = new CaughtExceptionHandlerImpl();
    public Address cachedAddress;

    public GeoCoderApi(Locale locale, double latitude, double longitude) {
        this.locale = locale;
        // The provider string only labels the Location object; only the latitude and longitude are
        // used afterwards.
        this.location = new Location("temporary_location");
        this.location.setLatitude(latitude);
        this.location.setLongitude(longitude);
    }

    public GeoCoderApi(Locale locale, Location location) {
        this.locale = locale;
        this.location = location;
    }

    @Nullable
    public final Address getAddress() {
        // The cache is set only when a match is found, so a failed or empty lookup is tried again
        // on the next call.
        if (cachedAddress == null) {
            try {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                Context context = App.get();
                Geocoder geoCoder = new Geocoder(context, locale);
                // Only one result is requested because only the first one is ever used.
                List<Address> addresses = geoCoder.getFromLocation(latitude, longitude, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    cachedAddress = addresses.get(0);
                }
            } catch (IOException e) {
                // The IOException is reported and not thrown, so callers see a null address.
                exceptionHandler.report(e);
            }
        }
        return cachedAddress;
    }

    @Nullable
    public String getAdminArea() {
        // Returns null both when no address could be resolved and when the address has no admin
        // area.
        Address address = getAddress();
        if (address != null) {
            return address.getAdminArea();
        }
        return null;
    }
}
