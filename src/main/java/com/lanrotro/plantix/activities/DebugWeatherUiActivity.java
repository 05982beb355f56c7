/*
 * Shows the weather fragment's layout on its own inside a plain activity and starts a
 * WeatherUiController on it, so the weather UI can be exercised without its usual host.
 */
package com.lanrotro.plantix.activities;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.weather.ui.WeatherUiController;

public class DebugWeatherUiActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_weather);
        WeatherUiController weatherUiController = new WeatherUiController(findViewById(R.id.content_root), this);
        // The controller is started with an empty Rect, all edges zero.
        weatherUiController.start(new Rect());
    }
}
