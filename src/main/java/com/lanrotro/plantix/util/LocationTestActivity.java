/*
 * Manual test screen for LocationHelper. Each button press goes through the steps in order: it
 * requests permission if missing, prompts for GPS when GPS is off and no recent fix exists, and
 * otherwise reads a location and prints longitude, latitude, accuracy and provider. When a
 * permission result arrives and no location has been shown yet, it retries on its own.
 */
package com.lanrotro.plantix.util;

import android.app.Activity;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.log.PLogger;

public class LocationTestActivity extends Activity {

    private static final PLogger LOG = PLogger.forClass(LocationTestActivity.class);

    private Button button;
    private TextView textView;
    private LocationHelper helper;

    private Location location;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_location_test);

        button = (Button) findViewById(R.id.activity_location_test_btn);
        textView = (TextView) findViewById(R.id.activity_location_test_tv);

        // getInstance creates the helper on this thread if init has not run yet.
        helper = LocationHelper.getInstance();

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aquireLocation();
            }
        });

    }

    private void aquireLocation() {
        LOG.t("aquireLocation()");

        // permission are granted with results via onRequestPermissionsResult(); (all android 6+ devices)
        if (!helper.permissionsGranted()) {
            // The result arrives later in onRequestPermissionsResult, which calls this method
            // again.
            helper.requestLocationPermissions(this);

            // only if gps is off AND NOT location is known already
        } else if (!helper.isGpsEnabled() && !helper.isUpToDate()) {
            helper.showGpsDialog(this, R.string.dialog_gps_post);

            // everything is as should be.
        } else {
            location = helper.tryGetLocation();
            // A null here, after the checks passed, is shown as a toast and logged as an error,
            // without falling back to a default location.
            if (location != null ) {
                printLocation();
            } else {
                LOG.e("Could not get location, after permissions are granted and gps is enabled!");
                Toast.makeText(this, "Could not get location, after permissions are granted and gps is enabled!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Expects location to be non-null; it is only called after the null check in aquireLocation.
     */
    private void printLocation() {
        LOG.t("printLocation()");

        String text =
                "long: " + location.getLongitude() + "\n" +
                "lat: " + location.getLatitude() + "\n" +
                "acc: " + location.getAccuracy() + "\n" +
                "provider: " + location.getProvider() + "\n";

        textView.setText(text);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // if our permission results come in and we got some good ones..
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked, so any permission result retries while no location has
        // been shown and permission is now held; a denial does not retry.
        if (location == null && helper.permissionsGranted()) {
            LOG.d("Permissions now granted");
            Toast.makeText(this, "Permissions granted!", Toast.LENGTH_SHORT).show();
            aquireLocation();
        }
    }
}
