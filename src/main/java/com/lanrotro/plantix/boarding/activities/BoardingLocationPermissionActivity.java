/*
 * Boarding screen that asks for the location permission and, once it is granted, starts location
 * updates before moving on to focus crop selection. The allow button calls
 * startRequestingLocation, which either opens settings with request code 2, or checks the
 * permission with request code 1, or requests updates through the provider using the nested
 * listener. The results come back through onRequestPermissionsResult, onActivityResult and that
 * listener. Denial, skip, airplane mode, a declined location service dialog and a working location
 * service all lead to startCropSelection, while a non-resolvable service error is only reported.
 */
package com.lanrotro.plantix.boarding.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.core.BaseActivity;
import com.lanrotro.plantix.focus_crops.FocusCropSelectionActivity;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;
import com.lanrotro.plantix.location.LocationProvider;
import com.lanrotro.plantix.tracking.Firebase;
import com.lanrotro.plantix.ui.util.ABTestUtils;

public class BoardingLocationPermissionActivity extends BaseActivity {

    @BindView(R.id.activity_location_permission_allowBtn)
    public AppCompatButton grandBtn;
    @BindView(R.id.activity_location_permission_skipBtn)
    public AppCompatButton skipBtn;

    /**
     * Created in onCreate, so it is null before then; startRequestingLocation and the nested
     * listener both rely on it.
     */
    public LocationProvider locationProvider;
    /**
     * One listener instance lives as long as the activity, so its asked-once flag survives the
     * round trip through the location services dialog.
     */
    public final StartLocationUpdateListener startLocationUpdateListener = new StartLocationUpdateListener();

    public static void start(Context ctx) {
        Intent starter = new Intent(ctx, BoardingLocationPermissionActivity.class);
        ctx.startActivity(starter);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_permission);
        ButterKnife.bind(this);

        locationProvider = new LocationProvider(this);

    }

    @Override
    public void onResume() {
        super.onResume();
        // Granted: the same button now acts as next and skip is hidden. The button is enabled
        // again here because the click handler disables it on each press.
        if (PlantixAuth.checkPermission()) {
            grandBtn.setText(R.string.action_next);
            grandBtn.setEnabled(true);
            skipBtn.setVisibility(View.GONE);
        } else {
            // Denied: the label offers to open settings when the denial is permanent, and
            // otherwise offers to allow again.
            boolean permanentlyDenied = PlantixAuth.hasUserPermanentlyDeniedPermission(this);
            grandBtn.setText(permanentlyDenied ? R.string.action_open_settings : R.string.action_allow);
            grandBtn.setEnabled(true);
            skipBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2: returning from the app settings, 3: returning from the location services dialog
        if (requestCode == 2) {
            // Only a permission actually granted in settings continues the flow; otherwise the
            // screen stays, and onResume refreshes the buttons.
            if (PlantixAuth.checkPermission()) {
                startRequestingLocation();
            }
        }
        else if (requestCode == 3) {
            // Runs whatever the dialog's result was, so location is checked again and the
            // listener's flag decides what a repeated failure does.
            startRequestingLocation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 1 matches the one passed to checkPermission in startRequestingLocation; the
        // permission is read again instead of being taken from grantResults.
        if (requestCode == 1) {
            if (PlantixAuth.checkPermission()) {
                Firebase.track("boarding_allow_location_permission", null);
                startRequestingLocation();
            } else {
                Firebase.track("boarding_denied_location_permission", null);
                startCropSelection();
            }
        }
    }

    public final void startCropSelection() {
        startActivity(FocusCropSelectionActivity.getBoardingStartIntent(this));
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

    public final void startRequestingLocation() {
        // Settings come first, with code 2; otherwise checkPermission gets code 1, the code
        // onRequestPermissionsResult handles, and nothing else happens here when it returns false.
        if (PlantixAuth.shouldShowOpenSettingsDialog(this)) {
            ABTestUtils.TabsColoring.openSettings(this, 2);
        } else if (PlantixAuth.checkPermission(this, true, 1)){
            // The setting defaults to 0 when missing, and any nonzero value counts as on; then no
            // location is requested and boarding goes straight to crop selection.
            boolean airplaneModeEnabled = Settings.Global.getInt(getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
            if (airplaneModeEnabled) {
                startCropSelection();
            } else {
                locationProvider.requestLocationUpdates(BoardingLocationPermissionActivity.this, startLocationUpdateListener);
            }
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_back, R.anim.slide_out_back);
    }

    /**
     * Receives the outcome of requestLocationUpdates and chooses between moving on, showing the
     * location services dialog once, or reporting the error.
     */
    public class StartLocationUpdateListener implements LocationProvider.OnStartUpdateListener {


        /**
         * Limits the dialog to one showing per activity instance: the first failure shows it and
         * sets this to true, and if the check after code 3 fails again, boarding moves on to crop
         * selection.
         */
        public boolean isUserAskedForEnableLocationService = false;

        @Override
        public void onStartLocationUpdateWithAvailableLocationService(Activity context) {
            // A grant is tracked only when the dialog was shown earlier.
            if (isUserAskedForEnableLocationService) {
                Firebase.track("location_grand_location_service", null);
            }
            startCropSelection();
        }

        @Override
        public void onLocationServiceNotAvailable(Activity context, ApiException e) {
            if (e instanceof ResolvableApiException) {
                if (!isUserAskedForEnableLocationService) {
                    isUserAskedForEnableLocationService = true;
                    Firebase.track("location_request_location_service", null);
                    locationProvider.showLocationServicesDialog(context, (ResolvableApiException) e, 3);
                } else {
                    Firebase.track("location_denied_location_service", null);
                    startCropSelection();
                }
            } else {
                // Non-resolvable errors are only reported, and the user stays on this screen.
                CaughtExceptionHandlerImpl.printAndReport(new IllegalStateException("Can't receive location.", e));
            }
        }
    }
}
