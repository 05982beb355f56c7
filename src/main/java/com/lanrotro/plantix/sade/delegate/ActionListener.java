package com.lanrotro.plantix.sade.delegate;

import android.view.View;

import androidx.annotation.NonNull;

import com.lanrotro.plantix.domain.Retailer;

/**
 * The retailer list's row actions. Handlers also cast it to RetailerListActivity, so only that
 * activity works here.
 */
public interface ActionListener {
    void onRetry();

    void onSurveyClicked(@NonNull String surveyUrl);

    void openShopImage(@NonNull Retailer retailer, View anchorView);
}
