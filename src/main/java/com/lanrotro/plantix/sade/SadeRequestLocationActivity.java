/*
 * Reads a pathogen id, image id and crop key from the intent, then drives the whole screen from
 * the SADE config LiveData. Each emission either forwards to SADE, shows a spinner, shows an error
 * with a retry, shows a not-supported message, or shows the location-permission prompt. Permission
 * and location-settings dialogs report back through onActivityResult and
 * onRequestPermissionsResult, which call requestLocation again once permission is held. The
 * LocationProvider is created lazily; its updates stop in onStop and resume in onStart while the
 * spinner is visible.
 */
package com.lanrotro.plantix.sade;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.material.button.MaterialButton;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.auth.PlantixAuth;
import com.lanrotro.plantix.core.SecondLevelActivity;
import com.lanrotro.plantix.data.database.room.entities.SadeConfigEntity;
import com.lanrotro.plantix.domain.CaughtExceptionHandler;
import com.lanrotro.plantix.forum.firebase.crash.CaughtExceptionHandlerImpl;
import com.lanrotro.plantix.location.LocationProvider;
import com.lanrotro.plantix.navigation.Navigator;
import com.lanrotro.plantix.repositories.sade.SadeRepositoryImpl;
import com.lanrotro.plantix.tracking.UnifiedAnalytics;

/**
 * Gate in front of the SADE flow: it needs the location permission and a synced SADE config, then
 * hands over to Navigator.Sade.startSade and finishes.
 */
public class SadeRequestLocationActivity extends SecondLevelActivity {
    /**
     * Distinct codes let the result callbacks tell dialogs apart. Codes 1 and 3 (settings dialogs)
     * arrive in onActivityResult; code 2 (the permission request) arrives in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_LOCATION_SETTINGS_DIALOG = 1;
    private static final int REQUEST_PERMISSION_DIALOG = 2;
    private static final int REQUEST_LOCATION_SETTINGS_DIALOG_RETRY = 3;

    @BindView(com.beldarix.GartenBank.preview.sade.R.id.activity_sade_request_location_head)
    public TextView headTextView;
    @BindView(com.beldarix.GartenBank.preview.sade.R.id.activity_sade_request_location_text)
    public TextView messageTextView;
    @BindView(com.beldarix.GartenBank.preview.sade.R.id.activity_sade_request_location_progress)
    public View progress;
    @BindView(com.beldarix.GartenBank.preview.sade.R.id.activity_sade_request_location_button)
    public MaterialButton button;
    @BindView(com.beldarix.GartenBank.preview.sade.R.id.activity_sade_request_location_scrollView)
    public NestedScrollView scrollView;

    /**
     * Reports location failures that no settings dialog can resolve.
     */
    public final CaughtExceptionHandler exceptionHandler = new CaughtExceptionHandlerImpl();

    public SadeRequestLocationViewModel viewModel;
    public LocationProvider locationProvider;
    public int pathogenId;
    /**
     * True only until the first config emission has been handled. A failed sync on that first
     * emission shows the permission prompt instead of a network error.
     */
    public boolean isInitialLoading = true;
    public String cropKey;
    public String imageId;

    @Override
    public int getToolbarIdResource() {
        return com.beldarix.GartenBank.preview.sade.R.id.activity_sade_request_location_toolbar;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // -1 is the default returned when the extra is absent. Each missing extra makes onCreate
        // throw before any layout is set, so the screen never runs without all three values.
        pathogenId = getIntent().getIntExtra("Sade.EXTRA_PATHOGEN_ID", -1);
        if (pathogenId == -1) {
            throw new IllegalArgumentException("No pathogen id set in intent.");
        }
        imageId = getIntent().getStringExtra("Sade.EXTRA_IMAGE_ID");
        if (imageId == null) {
            throw new IllegalArgumentException("No image id set in intent.");
        }
        cropKey = getIntent().getStringExtra("Sade.EXTRA_CROP_KEY");
        if (cropKey == null) {
            throw new IllegalArgumentException("No crop key set in intent.");
        }

        setContentView(com.beldarix.GartenBank.preview.sade.R.layout.activity_sade_request_location);
        // Must come after setContentView, because binding looks up the views in the inflated
        // layout.
        ButterKnife.bind(this);

        viewModel = new ViewModelProvider(this, new SadeRequestLocationViewModel.Factory()).get(SadeRequestLocationViewModel.class);

        // The cast requires the injected repository to be SadeRepositoryImpl; any other
        // implementation fails here with ClassCastException.
        LiveData<SadeConfigEntity> sadeConfigLiveData = ((SadeRepositoryImpl) viewModel.sadeRepository).getSadeConfig();
        // The observer is tied to this activity's lifecycle and runs on each emission, including
        // the value already held when observing starts.
        sadeConfigLiveData.observe(this, sadeConfig -> {
            // A null config or missing permission both fall through to the permission prompt at
            // the bottom.
            if (sadeConfig != null && PlantixAuth.checkPermission()) {
                // Synced and active: log both analytics events, open SADE, and finish so Back does
                // not return to this gate.
                if (sadeConfig.getSyncState() == SadeRepositoryImpl.SYNC_STATE_SYNCED && sadeConfig.isSadeActive()) {
                    UnifiedAnalytics.onSadeDiscoverAction("location_screen", cropKey, pathogenId);
                    UnifiedAnalytics.onSadeOpenAction("location_screen", cropKey, pathogenId);
                    Navigator.Sade.startSade(this, pathogenId, cropKey, imageId);
                    finish();
                } else if (sadeConfig.getSyncState() == SadeRepositoryImpl.SYNC_STATE_FAILED) {
                    if (isInitialLoading) {
                        showLocationRequestUi();
                    } else {
                        headTextView.setText(R.string.error_generic_network);
                        messageTextView.setVisibility(View.GONE);
                        progress.setVisibility(View.GONE);
                        scrollView.setVisibility(View.VISIBLE);
                        button.setText(R.string.action_try_again);
                        button.setOnClickListener(v -> requestLocation());
                    }
                } else if (sadeConfig.getSyncState() == SadeRepositoryImpl.SYNC_STATE_SYNCING) {
                    scrollView.setVisibility(View.GONE);
                    progress.setVisibility(View.VISIBLE);
                } else {
                    headTextView.setText(R.string.sade_landing_page_not_supported_head);
                    messageTextView.setText(R.string.sade_landing_page_not_supported_message);
                    messageTextView.setVisibility(View.VISIBLE);
                    progress.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    button.setText(R.string.action_got_it);
                    button.setOnClickListener(v -> finish());
                }
            } else {
                showLocationRequestUi();
            }
            // Set after every emission, including the one that launched SADE and finished.
            isInitialLoading = false;
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both settings-dialog codes end the same way: retry the location request if permission is
        // now held, otherwise show the prompt again.
        if (requestCode == REQUEST_LOCATION_SETTINGS_DIALOG || requestCode == REQUEST_LOCATION_SETTINGS_DIALOG_RETRY) {
            if (PlantixAuth.checkPermission()) {
                requestLocation();
            } else {
                showLocationRequestUi();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_PERMISSION_DIALOG) {
            if (PlantixAuth.checkPermission()) {
                requestLocation();
            } else {
                showLocationRequestUi();
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Resumes the updates that onStop stopped while the screen was still waiting for them.
        if (locationProvider != null && progress.getVisibility() == View.VISIBLE) {
            requestLocation();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Stops updates while the screen is not visible; onStart resumes them only if the spinner
        // still shows.
        if (locationProvider != null) {
            locationProvider.stopRequestingLocationUpdates();
        }
    }

    @SuppressLint("MissingPermission")
    public final void requestLocation() {
        // Without permission this returns silently and leaves the current UI unchanged.
        if (!PlantixAuth.checkPermission()) {
            return;
        }
        // One provider is reused across retries so onStop always stops the instance that is
        // requesting updates.
        if (locationProvider == null) {
            locationProvider = new LocationProvider(this);
        }
        locationProvider.requestLocationUpdates(this, new LocationProvider.OnStartUpdateListener() {
            @Override
            public void onLocationServiceNotAvailable(Activity context, ApiException exception) {
                // A resolvable error opens the system location-settings dialog with the retry
                // code, and its result comes back through onActivityResult.
                if (exception instanceof ResolvableApiException) {
                    locationProvider.showLocationServicesDialog(context, (ResolvableApiException) exception, REQUEST_LOCATION_SETTINGS_DIALOG_RETRY);
                } else {
                    // Otherwise the error is reported and shown. Here the retry goes through
                    // requestLocationPermission instead of requestLocation.
                    exceptionHandler.report(new IllegalStateException("Can't receive location.", exception));
                    headTextView.setText(R.string.error_location_not_available);
                    messageTextView.setVisibility(View.GONE);
                    progress.setVisibility(View.GONE);
                    scrollView.setVisibility(View.VISIBLE);
                    button.setText(R.string.action_try_again);
                    button.setOnClickListener(v -> requestLocationPermission());
                }
            }

            @Override
            public void onStartLocationUpdateWithAvailableLocationService(Activity context) {
                // The visible spinner also tells onStart that updates were running and should be
                // resumed.
                scrollView.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
            }
        });
    }

    public final void requestLocationPermission() {
        // Either open the settings dialog (result under code 1) or ask for permission (result
        // under code 2). When checkPermission returns true, location is requested at once without
        // waiting for a callback.
        if (PlantixAuth.shouldShowOpenSettingsDialog(this)) {
            PlantixAuth.showOpenSettingsDialog(this, REQUEST_LOCATION_SETTINGS_DIALOG);
        } else {
            if (PlantixAuth.checkPermission(this, true, REQUEST_PERMISSION_DIALOG)) {
                requestLocation();
            }
        }
    }

    public final void showLocationRequestUi() {
        String yesStates = viewModel.sadeSupportedStates.getValue();
        headTextView.setText(R.string.sade_landing_page_get_medicine_head);
        messageTextView.setText(R.string.sade_landing_page_available_in_states_message);
        // Builds the message text, a line break, and then the supported-states value from remote
        // config.
        SpannableStringBuilder longText = new SpannableStringBuilder(getString(R.string.sade_landing_page_available_in_states_message));
        longText.append(System.lineSeparator());

        TextAppearanceSpan stateStyle = new TextAppearanceSpan(this, R.style.Plantix_H5_Bold);
        // The bold heading style spans only the appended states text.
        longText.append(yesStates, stateStyle, 0);

        messageTextView.setText(longText);
        messageTextView.setVisibility(View.VISIBLE);
        progress.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        button.setText(R.string.action_allow_location_permission);
        button.setOnClickListener(v -> requestLocationPermission());
    }
}
