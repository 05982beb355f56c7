package com.lanrotro.plantix.core;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base activity of the app's screens. The app's language comes from AppCompat's per-app locales,
 * which AppCompatActivity applies itself.
 */
public abstract class BaseActivity extends AppCompatActivity {
}
