package com.lanrotro.plantix.sade.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.lanrotro.plantix.ui.util.ABTestUtils;

public class GeoIntentHelper {
    /**
     * Opens the location in Google Maps, if available.
     * Otherwise it will open any other application that has registered to react to this uri,
     * or alternatively show the map in a browser tab.
     * @param label optional label for location - may not work with all apps
     * @throws ActivityNotFoundException should not be thrown
     */
    public static void openApp(Context context, double latitude, double longitude, String label) throws ActivityNotFoundException {
        // For example, 12.5, 77.6 with label "Farm" gives "geo:12.5,77.6?q=12.5,77.6(Farm)".
        // Doubles use Double.toString, so tiny values can come out as "1.0E-5".
        String geoUri = "geo:" + latitude + "," + longitude
                + "?q=" + latitude + "," + longitude + (label == null || TextUtils.isEmpty(label)? "" : "(" + Uri.encode(label) + ")");
        Uri gmmIntentUri = Uri.parse(geoUri);
        Intent intent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        Intent intentMaps = new Intent(intent);
        intentMaps.setPackage("com.google.android.apps.maps");
        boolean mapsStarted = false;
        if (intentMaps.resolveActivity(context.getPackageManager()) != null ){
            context.startActivity(intentMaps);
            mapsStarted = true;
        }
        if(!mapsStarted) {
            // Checked first because startActivity throws ActivityNotFoundException when no app
            // matches.
            boolean intentResolved = context.getPackageManager().queryIntentActivities(intent, 0).size() > 0;
            if (intentResolved) {
                context.startActivity(intent);
                mapsStarted = true;
            }
        }
        // Reached only when neither Maps nor any other geo handler resolved.
        if(!mapsStarted) {
            // show the map in a browser tab
            String url = "http://maps.google.com/maps?q=" + latitude + "," + longitude + (TextUtils.isEmpty(label)? "" : "(" + Uri.encode(label) + ")");
            ABTestUtils.TabsColoring.openCustomTab(context, url);
        }
    }
}
