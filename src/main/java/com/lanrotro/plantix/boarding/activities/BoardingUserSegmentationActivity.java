/*
 * Last boarding screen: it shows three user types in an order fixed for each installation and
 * stores the user's choice, or SKIPPED, before opening the main activity stack. The layout's next
 * and skip callbacks both end in evaluateAndContinueBoarding. That method records the type, marks
 * first boarding as done with a timestamp, subscribes to a messaging topic and starts the main
 * stack with slide transitions.
 */
package com.lanrotro.plantix.boarding.activities;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.messaging.FirebaseMessaging;
import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.PeatPreferences;
import com.lanrotro.plantix.base.activities.MainActivityStack;
import com.lanrotro.plantix.boarding.views.UserSegmentationLayout;
import com.lanrotro.plantix.core.BaseActivity;
import com.lanrotro.plantix.tracking.Firebase;
import com.lanrotro.plantix.tracking.adjust.AdjustTracking;
import com.lanrotro.plantix.tracking.adjust.CustomAdjustEvent;
import com.lanrotro.plantix.user_properties.UserPropertyValues;
import com.lanrotro.plantix.user_segmentation.UserType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Random;

public class BoardingUserSegmentationActivity extends BaseActivity implements UserSegmentationLayout.OnButtonClickListener {

    @BindView(R.id.user_segmentation_layout)
    public UserSegmentationLayout layout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_segmentation);
        ButterKnife.bind(this);
        // Shuffled with the install time as seed, so the order stays the same for one installation
        Random random = new Random(App.get().getFirstInstallTime());
        // The fixed insertion order matters: the same seed gives the same shuffled order only when
        // the input list starts out identical.
        final ArrayList<UserType> userTypes = new ArrayList<>(3);
        userTypes.add(UserType.POT);
        userTypes.add(UserType.GARDEN);
        userTypes.add(UserType.FIELD);
        Collections.shuffle(userTypes, random);
        layout.bindUserTypes(userTypes);
        layout.setOnButtonClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.slide_in_back, R.anim.slide_out_back);
    }

    @Override
    public void onNextClicked(UserType userType) {
        Bundle bundle = new Bundle();
        bundle.putString("user_type_key", userType.key);
        Firebase.track("boarding_continue_user_segmentation", bundle);
        // Only the field type sends the extra attribution event, and the check compares key
        // strings.
        if (UserType.FIELD.key.equals(userType.key)) {
            AdjustTracking.getInstance().trackEvent(CustomAdjustEvent.USER_SEGMENTATION_FARMER, Firebase.hashedUserId);
        }
        evaluateAndContinueBoarding(userType);
    }

    /**
     * Shared end of both callbacks; every preference write and the topic subscription happen
     * before builder.start() launches the main stack.
     */
    public final void evaluateAndContinueBoarding(UserType userType) {
        Firebase.track("boarding_finished", null);
        // Set when the user has passed user segmentation.
        PeatPreferences.USER_TYPE_KEY.set(userType.key);
        UserPropertyValues.USER_TYPE.push(this);
        PeatPreferences.FIRST_BOARDING_DONE.set(true);
        PeatPreferences.BOARDING_DONE_TIMESTAMP.set(System.currentTimeMillis());
        FirebaseMessaging.getInstance().subscribeToTopic("boarding_ping");
        MainActivityStack.Builder builder = new MainActivityStack.Builder();
        builder.enterTransition = R.anim.slide_in;
        builder.exitTransition = R.anim.slide_out;
        builder.clearTask = true;
        builder.skipLocationServiceDialog = true;
        builder.start();
    }

    @Override
    public void onSkipClicked() {
        Firebase.track("boarding_skip_user_segmentation", null);
        // Skipping still finishes boarding, storing the SKIPPED key as the user type.
        evaluateAndContinueBoarding(UserType.SKIPPED);
    }
}
