/*
 * Keeps two running totals, images captured and images uploaded, in the app's shared preferences,
 * and reads each with a default of 0. Each increment reads the current value and writes value plus
 * one through apply, which commits the change in the background.
 */
package com.lanrotro.plantix.camera;

import android.content.SharedPreferences;

import com.lanrotro.plantix.App;

public final class CameraUtil {

    public static int getImageCapturedCounter() {
        return App.get().getPreferences().getInt(IMAGE_CAPTURED_COUNTER, 0);
    }

    /**
     * Package-private; CameraActivity calls it once for each saved photo.
     */
    static void incrementImageCapturedCounter() {
        SharedPreferences sp = getPreferences();
        int currentCounter = sp.getInt(IMAGE_CAPTURED_COUNTER, 0);
        // Pre-increment stores the new value, e.g. 4 becomes 5.
        sp.edit().putInt(IMAGE_CAPTURED_COUNTER, ++currentCounter).apply();
    }

    public static int getImageUploadedCounter() {
        return getPreferences().getInt(IMAGE_UPLOADED_COUNTER, 0);
    }

    public static void incrementImageUploadedCounter() {
        SharedPreferences sp = getPreferences();
        int currentCounter = sp.getInt(IMAGE_UPLOADED_COUNTER, 0);
        sp.edit().putInt(IMAGE_UPLOADED_COUNTER, ++currentCounter).apply();
    }

    private static SharedPreferences getPreferences() {
        return App.get().getPreferences();
    }

    private static final String IMAGE_CAPTURED_COUNTER = "image_captured_counter";
    private static final String IMAGE_UPLOADED_COUNTER = "image_uploaded_counter";
}
