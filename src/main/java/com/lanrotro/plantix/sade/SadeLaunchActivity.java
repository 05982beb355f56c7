package com.lanrotro.plantix.sade;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.lanrotro.plantix.core.BaseActivity;

/**
 * The SADE entry that Navigator.Sade.startSade opens: it turns the diagnosis image into the order
 * details and hands them to the retailer list. The extras stand in when the image is not stored.
 */
public class SadeLaunchActivity extends BaseActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pathogenId = getIntent().getIntExtra("Sade.EXTRA_PATHOGEN_ID", -1);
        String cropKey = getIntent().getStringExtra("Sade.EXTRA_CROP_KEY");
        String imageId = getIntent().getStringExtra("Sade.EXTRA_IMAGE_ID");
        if (pathogenId == -1 || cropKey == null || imageId == null) {
            throw new IllegalArgumentException("No pathogen id, crop key or image id set in intent.");
        }
        SadeLaunchViewModel viewModel = new ViewModelProvider(this, new SadeLaunchViewModel.Factory()).get(SadeLaunchViewModel.class);
        viewModel.diagnosisImageRepository.getDiagnosisImage(imageId).observe(this, data -> {
            SadeOrderDetails orderDetails = SadeLaunchViewModel.toSadeOrderDetails(imageId, data);
            RetailerListActivity.start(this, orderDetails != null ? orderDetails : new SadeOrderDetails(pathogenId, cropKey, imageId));
            finish();
        });
    }
}
