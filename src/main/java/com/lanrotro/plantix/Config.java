/*
 * Holds app-wide string constants: a map image address, stored values for the country-selection
 * state, tracking tokens and keys for disease entries, plus a tracing switch.
 */
package com.lanrotro.plantix;

import com.lanrotro.plantix.util.BuildFlavor;

/** Configuration for the app */
public class Config {

    public static final String Map_Germany = "http://api.example/app/de/app_geoview.jpg";

    public static final String COUNTRY_SELECTED = "country_selected";
    public static final String NO_COUNTRY_SELECTED = "no_country_selected";

    public static final String ADJUST_PRODUCTION_APP_TOKEN = "YOUR_ADJUST_PRODUCTION_APP_TOKEN";
    public static final String ADJUST_PREVIEW_APP_TOKEN = "YOUR_ADJUST_PREVIEW_APP_TOKEN";

    public static final String DISEASE_URL = "url_01";
    public static final String DISEASE_THUMB = "url_thumb";
    public static final String SCIENTIFICNAME = "scientificName";
    public static final String UNKNOWN = "UNKNOWN";

    /**
     * This is not final: it is computed from the build flavor when the class loads, and code can
     * reassign it at runtime.
     */
    public static boolean lifecycleTracerActive = BuildFlavor.ALPHA.isCurrent();
}
