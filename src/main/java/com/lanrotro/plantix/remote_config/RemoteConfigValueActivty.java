/*
 * Debug screen that shows the feed-order experiment variant and, on a button press, writes the
 * current variant to Firebase Analytics as a user property. Each step uses a new
 * ExperimentFeedOrder, so each reads the Remote Config value at that moment.
 */
package com.lanrotro.plantix.remote_config;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.activities.BaseActivity;
import com.lanrotro.plantix.activities.DebugActivity;
import com.lanrotro.plantix.remote_config.ab_tests.ExperimentFeedOrder;
import com.lanrotro.plantix.util.Toaster;

public class RemoteConfigValueActivty extends BaseActivity {

    private TextView feedOrderTv;

    /**
     * The text is built from a number by concatenation, hence the suppressed hardcoded-text lint
     * warning.
     */
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_config_values);

        feedOrderTv = (TextView) findViewById(R.id.activity_rc_values_feedorder_variant);

        initValues();

        findViewById(R.id.activity_rc_values_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pushValuesToAnalytics();
            }
        });
    }

    private void pushValuesToAnalytics() {
        ExperimentFeedOrder experimentFeedOrder = new ExperimentFeedOrder();
        experimentFeedOrder.storeToProperty(RemoteConfigValueActivty.this);
        Toaster.showShortDebugText("stored");
    }

    private void initValues() {
        ExperimentFeedOrder experimentFeedOrder = new ExperimentFeedOrder();
        // getVariant also stores the variant as a user property, so merely opening this screen
        // updates analytics.
        feedOrderTv.setText("" + experimentFeedOrder.getVariant());
    }

    /**
     * Takes a DebugActivity, so this screen is launched from that activity.
     */
    public static void start(DebugActivity debugActivity) {
        Intent intent = new Intent(debugActivity, RemoteConfigValueActivty.class);
        debugActivity.startActivity(intent);
    }
}
