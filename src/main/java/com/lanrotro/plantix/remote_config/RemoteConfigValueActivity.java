/*
 * Debug screen that lists every registered remote config key with its current value: each key line
 * has a gray background and is followed by its value line. A button starts init on a new
 * RemoteConfigImpl, but the list itself is built only in onCreate.
 */
package com.lanrotro.plantix.remote_config;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.beldarix.GartenBank.preview.R;
import com.lanrotro.plantix.core.BaseActivity;
import com.lanrotro.plantix.firebase_remote_config.RemoteConfigImpl;

public final class RemoteConfigValueActivity extends BaseActivity {

    public LinearLayout valuesLayout;


    public static void start(Activity app) {
        Intent intent = new Intent(app, RemoteConfigValueActivity.class);
        app.startActivity(intent);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_config_values);

        valuesLayout = findViewById(R.id.activity_rc_values_linear);
        // A fresh RemoteConfigImpl is created on each tap and is not kept by the activity.
        findViewById(R.id.activity_rc_fetch_button).setOnClickListener(v -> new RemoteConfigImpl().init());

        int paleGray = ContextCompat.getColor(this, R.color.pale_grey);

        // The registry is a hash set, so rows appear in no fixed order, not in declaration order.
        for (RemoteValue remoteValue : RemoteConfigValues.allValues) {
            TextView key = new TextView(this);
            key.setText(remoteValue.key);
            key.setBackgroundColor(paleGray);

            TextView value = new TextView(this);
            // String.valueOf turns each Integer, Long, Boolean or String value into display text.
            value.setText(String.valueOf(remoteValue.getValue()));

            valuesLayout.addView(key);
            valuesLayout.addView(value);
        }

    }
}
