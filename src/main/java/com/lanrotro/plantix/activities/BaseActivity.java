package com.lanrotro.plantix.activities;

import android.content.Context;
import androidx.appcompat.app.AppCompatActivity;

import com.lanrotro.plantix.util.LocaleContextWrapper;

/**
 * This is the base activity which extends AppCompatActivity and overrides the attachBaseContext method
 * to wrap the base context with a LocaleContextWrapper.
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * The wrapped context becomes the base for every subclass, so all of its resource lookups see
     * the wrapped locale.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleContextWrapper.wrap(newBase));
    }
}
