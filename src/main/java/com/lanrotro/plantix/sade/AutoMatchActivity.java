/*
 * Runs the automatic retailer match for a Sade order. It reads SadeOrderDetails from the launching
 * Intent and obtains the READ_CONTACTS permission. It then asks the repository to match a retailer
 * from the phone's contacts and observes the result. A match fills the order's retailer fields and
 * opens ConfirmMatchActivity. A failed or empty match, a refused permission request or the
 * dialog's negative button clears those fields and opens RetailerNumberInputActivity. The
 * permission can arrive through onRequestPermissionsResult or, after the settings dialog, through
 * onActivityResult. Both paths call matchPhoneContacts, which isMatchExecuted limits to one run.
 */
package com.lanrotro.plantix.sade;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.view.ViewStub;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.sade.R;
import com.lanrotro.plantix.core.BaseActivity;
import com.lanrotro.plantix.domain.Retailer;
import com.lanrotro.plantix.domain.common.NetworkBoundResource;
import com.lanrotro.plantix.repositories.sade.SadeRepositoryImpl;
import com.lanrotro.plantix.tracking.UnifiedAnalytics;
import com.lanrotro.plantix.ui.util.ABTestUtils;

public class AutoMatchActivity extends BaseActivity {

    /**
     * The key is prefixed with the class name so it cannot collide with extras keyed by other
     * classes.
     */
    public static final String EXTRA_ORDER_DETAILS = AutoMatchActivity.class.getName() + ".EXTRA_ORDER_DETAILS";
    /**
     * The two request codes tell the permission callback apart from the settings round trip in
     * onActivityResult. They only need to differ from each other.
     */
    private static final int REQUEST_CODE_READ_PHONE_CONTACTS = 1;
    private static final int REQUEST_OPEN_APP_SETTINGS = 2;

    /**
     * onCreate reads the details back with getParcelableExtra and throws if they are absent.
     */
    public static void start(Activity activity, SadeOrderDetails sadeOrderDetails) {
        Intent intent = new Intent(activity, AutoMatchActivity.class);
        intent.putExtra(EXTRA_ORDER_DETAILS, sadeOrderDetails);
        activity.startActivity(intent);
    }

    public AutoMatchViewModel viewModel;

    @BindView(R.id.activity_auto_match_permissionScreen) public ViewStub permissionScreen;
    @BindView(R.id.activity_auto_match_loadingScreen) public ViewStub loadingScreen;

    /**
     * Keeps matchPhoneContacts from starting a second repository call and observer when more than
     * one permission path reaches it.
     */
    public boolean isMatchExecuted = false; // Run only once.
    public SadeOrderDetails sadeOrderDetails;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Failing here means every later method can use sadeOrderDetails without a null check.
        SadeOrderDetails sadeOrderDetails = getIntent().getParcelableExtra(EXTRA_ORDER_DETAILS);
        if (sadeOrderDetails == null) {
            throw new IllegalArgumentException("No order details found in intent.");
        }
        this.sadeOrderDetails = sadeOrderDetails;

        AutoMatchViewModel.Factory factory = new AutoMatchViewModel.Factory();
        // The Factory is needed because AutoMatchViewModel has no no-argument constructor.
        // ViewModelProvider returns the same instance after a configuration change.
        viewModel = new ViewModelProvider(this, factory).get(AutoMatchViewModel.class);

        setContentView(R.layout.activity_auto_match);
        // Binding must come after setContentView, otherwise the two ViewStub ids are not in the
        // hierarchy and the binding throws.
        ButterKnife.bind(this);

        // There are three outcomes. In the settings-dialog case, the permission screen stays
        // visible behind the dialog. If checkPermission, which is given the request code handled
        // in onRequestPermissionsResult, returns true, matching starts at once. Otherwise the
        // permission screen waits for a callback.
        if (ABTestUtils.TabsColoring.shouldShowOpenSettingsDialog(this, Manifest.permission.READ_CONTACTS)) {
            showOpenSettingsDialog();
            permissionScreen.setVisibility(View.VISIBLE);
            loadingScreen.setVisibility(View.GONE);
        } else if (ABTestUtils.TabsColoring.checkPermission(this,
                true,
                REQUEST_CODE_READ_PHONE_CONTACTS,
                new String[]{Manifest.permission.READ_CONTACTS})) {
            matchPhoneContacts();
        } else {
            permissionScreen.setVisibility(View.VISIBLE);
            loadingScreen.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Returning from app settings brings no grant result, so resultCode is ignored and the
        // permission is checked again directly.
        if (requestCode == REQUEST_OPEN_APP_SETTINGS) {
            if (ABTestUtils.TabsColoring.checkPermission(this, Manifest.permission.READ_CONTACTS)) {
                UnifiedAnalytics.onSadeAllowContactsPermission();
                matchPhoneContacts();
            } else {
                // If the permission is still missing, the dialog may be shown again, which can
                // repeat the settings round trip until the user grants the permission or declines.
                if (ABTestUtils.TabsColoring.shouldShowOpenSettingsDialog(this, Manifest.permission.READ_CONTACTS)) {
                    showOpenSettingsDialog();
                } else {
                    UnifiedAnalytics.onSadeDenyContactsPermission();
                    openRetailerNumberInput();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE_READ_PHONE_CONTACTS) {
            // An empty grantResults array, as when the request is interrupted, is treated the same
            // as a denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                UnifiedAnalytics.onSadeAllowContactsPermission();
                matchPhoneContacts();
            } else {
                UnifiedAnalytics.onSadeDenyContactsPermission();
                openRetailerNumberInput();
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    public final void matchPhoneContacts() {
        // The permission is checked again, so a call without it does nothing and leaves
        // isMatchExecuted false for a later attempt.
        if (ABTestUtils.TabsColoring.checkPermission(this, Manifest.permission.READ_CONTACTS)) {
            if (isMatchExecuted) {
                return;
            }
            isMatchExecuted = true;
            permissionScreen.setVisibility(View.GONE);
            loadingScreen.setVisibility(View.VISIBLE);
            // matchRetailer is called on SadeRepositoryImpl, so the view model's repository must
            // be that implementation or the cast throws. The ContentResolver is what the
            // repository reads contacts through.
            LiveData<NetworkBoundResource<Retailer>> liveData =
                    ((SadeRepositoryImpl) viewModel.sadeRepository).matchRetailer(getContentResolver());
            // Observing with the activity as owner delivers results only while it is started and
            // drops the observer when it is destroyed.
            liveData.observe(this, this::onMatchRetailer);
        }
    }

    /**
     * The states are tested in order: loading, then failure or empty, then success. A resource
     * matching none of them leaves the screen unchanged.
     */
    public final void onMatchRetailer(NetworkBoundResource<Retailer> retailerResource) {
        if (retailerResource.isLoading()) {
            permissionScreen.setVisibility(View.GONE);
            loadingScreen.setVisibility(View.VISIBLE);
        } else if (retailerResource.isFailure() || retailerResource.isEmpty()) {
            UnifiedAnalytics.onSadeMagicMatchFailure();
            openRetailerNumberInput();
        } else if (retailerResource.isSuccess()) {
            UnifiedAnalytics.onSadeMagicMatchSuccess();
            Retailer retailer = retailerResource.getData();
            // The retailer data is copied into the order details, which are passed on to
            // ConfirmMatchActivity.
            sadeOrderDetails.retailerName = retailer.getName();
            sadeOrderDetails.setRetailerPhoneNumber(retailer.getPhoneNumber());
            sadeOrderDetails.setRetailerShopImageUrl(retailer.getShopImageUrl());
            // Finishing here keeps back navigation from ConfirmMatchActivity from landing on this
            // loading screen again.
            finish();
            ConfirmMatchActivity.start(this, sadeOrderDetails, false);
            overridePendingTransition(com.beldarix.GartenBank.preview.R.anim.slide_in,
                    com.beldarix.GartenBank.preview.R.anim.slide_out);
        }
    }

    public final void openRetailerNumberInput() {
        // The retailer fields are reset to empty strings so the order carries no retailer data
        // from an earlier match into manual entry.
        sadeOrderDetails.setRetailerPhoneNumber("");
        sadeOrderDetails.retailerName = "";
        sadeOrderDetails.setRetailerShopImageUrl("");
        RetailerNumberInputActivity.start(this, sadeOrderDetails);
        finish();
        overridePendingTransition(com.beldarix.GartenBank.preview.R.anim.slide_in,
                com.beldarix.GartenBank.preview.R.anim.slide_out);
    }

    public final void showOpenSettingsDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        dialogBuilder.setTitle(com.beldarix.GartenBank.preview.R.string.permission_dialog_title);
        dialogBuilder.setMessage(com.beldarix.GartenBank.preview.R.string.permission_dialog_phone_contacts_message);
        // Settings opens with REQUEST_OPEN_APP_SETTINGS, so its return is handled by the first
        // branch of onActivityResult.
        dialogBuilder.setPositiveButton(com.beldarix.GartenBank.preview.R.string.action_open_settings, (dialog, which) -> ABTestUtils.TabsColoring.openSettings(this, REQUEST_OPEN_APP_SETTINGS));
        dialogBuilder.setNegativeButton(com.beldarix.GartenBank.preview.R.string.action_not_now, (dialog, which) -> openRetailerNumberInput());
        dialogBuilder.show();
    }
}
