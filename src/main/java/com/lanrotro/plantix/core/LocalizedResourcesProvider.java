package com.lanrotro.plantix.core;

import android.content.res.Resources;

/**
 * Resources in the language the user chose for the app.
 */
public interface LocalizedResourcesProvider {
    Resources getLocalizedResources();
}
