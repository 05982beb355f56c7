/*
 * Lets the user confirm a regular dealer by phone number. onCreate requires order details in the
 * intent and shows a long Snackbar with the not-matched message. On submit, it logs the action,
 * stores the phoneNumber field in the order details and opens ConfirmOrderActivity. Back finishes
 * the screen with the reverse slide.
 */
package com.lanrotro.plantix.sade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.snackbar.Snackbar;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.core.SecondLevelActivity;
import com.lanrotro.plantix.tracking.UnifiedAnalytics;

public class RetailerNumberInputActivity extends SecondLevelActivity {

    /**
     * Key prefixed with this class's name, separate from RetailerListActivity's key.
     */
    public static final String EXTRA_ORDER_DETAILS = RetailerNumberInputActivity.class.getName() + ".EXTRA_ORDER_DETAILS";

    public static void start(Activity activity, SadeOrderDetails sadeOrderDetails) {
        Intent intent = new Intent(activity, RetailerNumberInputActivity.class);
        intent.putExtra(EXTRA_ORDER_DETAILS, sadeOrderDetails);
        activity.startActivity(intent);
    }

    public String phoneNumber;
    public SadeOrderDetails sadeOrderDetails;

    @BindView(R.id.retailer_number_submit)
    public MaterialButton submitButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.beldarix.GartenBank.preview.sade.R.layout.activity_retailer_phone_number_input);
        setToolbarTitle(R.string.sade_your_regular_dealer);
        // Binding comes after setContentView so the submit button exists to bind.
        ButterKnife.bind(this);

        SadeOrderDetails extraOrderDetails = getIntent().getParcelableExtra(EXTRA_ORDER_DETAILS);
        if (extraOrderDetails == null) {
            // Without order details, submit would have no order to update, so a missing extra
            // stops creation.
            throw new IllegalStateException("No order details found in intent.");
        }
        sadeOrderDetails = extraOrderDetails;

        // The Snackbar is attached to the screen's root view and shows only once, on creation.
        Snackbar.make(findViewById(com.beldarix.GartenBank.preview.sade.R.id.retailer_number_root), R.string.sade_retailer_not_matched, Snackbar.LENGTH_LONG).show();
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public void onBackPressed() {
        finish();
        overridePendingTransition(R.anim.slide_in_back, R.anim.slide_out_back);
    }

    @Override
    public int getToolbarIdResource() {
        return com.beldarix.GartenBank.preview.sade.R.id.retailer_number_toolbar;
    }

    /**
     * ButterKnife wires this method to the submit button's click.
     */
    @OnClick(R.id.retailer_number_submit)
    public void onSubmit(View view) {
        UnifiedAnalytics.onSadeConfirmRetailerUserInput();
        // The order details are changed in place, then passed on to the confirmation screen.
        sadeOrderDetails.setRetailerPhoneNumber(phoneNumber);
        ConfirmOrderActivity.start(this, sadeOrderDetails, 3);
        // Slides the confirmation screen in; this screen stays underneath.
        overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
    }

}
