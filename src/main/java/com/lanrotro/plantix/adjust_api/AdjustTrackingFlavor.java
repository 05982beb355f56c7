/*
 * Maps the app's BuildFlavor to an Adjust app token and, through getEnvironment, to the
 * environment for the current build type. ALPHA and unknown flavors map to NONE, which carries no
 * token and always yields AdjustTrackingEnvironment.NONE.
 */
package com.lanrotro.plantix.adjust_api;

import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.util.BuildFlavor;
import com.lanrotro.plantix.util.BuildType;

public enum  AdjustTrackingFlavor {
    NONE(null),
    PRODUCTION_FLAVOR("YOUR_ADJUST_APP_TOKEN_PRODUCTION"),
    PREVIEW_FLAVOR("YOUR_ADJUST_APP_TOKEN_PREVIEW");

    private final String appToken;

    AdjustTrackingFlavor(String appToken) {
        this.appToken = appToken;
    }

    String getAppToken() {
        return appToken;
    }

    /**
     * NONE returns early, so untracked flavors never trigger the environment lookup or its
     * unknown-build-type report.
     */
    AdjustTrackingEnvironment getEnvironment(BuildType current) {
        if (this == NONE) {
            return AdjustTrackingEnvironment.NONE;
        }
        return AdjustTrackingEnvironment.get(current);
    }

    static AdjustTrackingFlavor get(BuildFlavor current) {
        AdjustTrackingFlavor flavor;
        switch (current) {
            case ALPHA:
                flavor = NONE;
                break;
            case PREVIEW:
                flavor = PREVIEW_FLAVOR;
                break;
            case PRODUCTION:
                flavor = PRODUCTION_FLAVOR;
                break;
            // Unknown flavors are reported and then treated like ALPHA.
            default:
                FirebaseException.printAndReport(new IllegalStateException("Unknown build type: " + current));
                flavor = NONE;
                break;
        }
        return flavor;
    }
}
