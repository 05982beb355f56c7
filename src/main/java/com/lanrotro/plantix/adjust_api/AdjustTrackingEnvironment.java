/*
 * Maps the app's BuildType to the environment string handed to AdjustConfig: DEBUG builds use
 * "sandbox" and RELEASE builds use "production".
 */
package com.lanrotro.plantix.adjust_api;

import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.util.BuildType;

enum AdjustTrackingEnvironment {
    /**
     * Holds a null environment string; if it ever reached initAdjust, that method would report it
     * instead of configuring Adjust.
     */
    NONE(null),
    DEBUG_ENVIRONMENT("sandbox"),
    RELEASE_ENVIRONMENT("production");

    private final String environment;

    AdjustTrackingEnvironment(String environment) {
        this.environment = environment;
    }

    String getEnvironment() {
        return environment;
    }

    static AdjustTrackingEnvironment get(BuildType buildType) {
        AdjustTrackingEnvironment environment;
        switch (buildType) {
            case DEBUG:
                environment = DEBUG_ENVIRONMENT;
                break;
            case RELEASE:
                environment = RELEASE_ENVIRONMENT;
                break;
            // Any other build type is reported and falls back to NONE, so callers get a value
            // rather than an exception.
            default:
                FirebaseException.printAndReport(new IllegalStateException("Unknown BuildType '" + buildType + "'"));
                environment = NONE;
                break;
        }
        return environment;
    }
}
