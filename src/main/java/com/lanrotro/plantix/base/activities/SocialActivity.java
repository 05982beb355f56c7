/*
 * Contact screen that sets its layout and toolbar title; its click actions are attached by
 * ButterKnife.bind.
 */
package com.lanrotro.plantix.base.activities;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.core.SecondLevelActivity;

public class SocialActivity extends SecondLevelActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_social);
        // Must follow setContentView so that the bound views exist.
        ButterKnife.bind(this);

        setToolbarTitle(R.string.drawer_contact);
    }

    @Override
    public int getToolbarIdResource() {
        return R.id.activity_social_toolbar;
    }
}
