/*
 * Wires the Adjust SDK into the app. onCreate checks the build flavor and maps it to an
 * AdjustTrackingFlavor, which gives the app token. The build type then picks an
 * AdjustTrackingEnvironment. With both in hand, the code configures Adjust and registers activity
 * callbacks that forward resume and pause. Events go through trackEvent, which repeats the flavor
 * check and takes the per-flavor token from the AnalyticEvent. An unmapped flavor, environment or
 * token is reported through FirebaseException.printAndReport and that step is skipped rather than
 * thrown.
 */
package com.lanrotro.plantix.adjust_api;

import android.app.Activity;
import android.app.Application;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustConfig;
import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.LogLevel;
import com.lanrotro.plantix.analytics.AnalyticEvent;
import com.lanrotro.plantix.application.SimpleLifecycleCallbacksBase;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.BuildFlavor;
import com.lanrotro.plantix.util.BuildType;

public final class AdjustTracking {

    private static final PLogger LOG = PLogger.forClass(AdjustTracking.class);
    /**
     * Created lazily by getInstance; the class keeps no per-instance state, so the instance only
     * serves as the receiver for trackEvent.
     */
    private static AdjustTracking instance;

    public static AdjustTracking getInstance() {
        if (instance == null) {
            instance = new AdjustTracking();
        }
        return instance;
    }

    private AdjustTracking() {
    }

    /**
     * Meant to be called with the Application at startup; only PREVIEW and PRODUCTION flavors go
     * on to init, every other flavor just logs a warning.
     */
    public static void onCreate(Application app) {
        LOG.t("onCreate", app);
        if (isActiveForFlavor()) {
            init(app, BuildFlavor.getCurrent());
        } else {
            LOG.w("Will not init AdjustSDK for 'BuildFlavor." + BuildFlavor.getCurrent() + "'");
        }
    }


    /**
     * True only for PREVIEW and PRODUCTION; trackDebugEvent, trackEvent and both lifecycle
     * callbacks check it again, so other flavors never call into Adjust.
     */
    public static boolean isActiveForFlavor() {
        boolean active = false;
        switch (BuildFlavor.getCurrent()) {
            case PREVIEW:
            case PRODUCTION:
                active = true;
                break;
            default:
                break;
        }
        return active;
    }

    /**
     * Resolves the token and environment in two steps, each with its own NONE fallback: a
     * PRODUCTION flavor in a RELEASE build gives PRODUCTION_FLAVOR and RELEASE_ENVIRONMENT
     * ("production"), while a flavor mapped to NONE stops at the first check with only an error
     * log.
     */
    private static void init(Application app, BuildFlavor buildFlavor) {
        LOG.t("init(app, " + buildFlavor + ")", app);
        final AdjustTrackingFlavor trackingType = AdjustTrackingFlavor.get(buildFlavor);

        if (trackingType == AdjustTrackingFlavor.NONE) {
            LOG.e("Error, can't track with 'AdjustTrackingType." + AdjustTrackingFlavor.NONE + "'");
        } else {
            final AdjustTrackingEnvironment trackingEnvironment = trackingType.getEnvironment(BuildType.getCurrent());
            // Reached only when the build type is neither DEBUG nor RELEASE, since
            // AdjustTrackingEnvironment.get maps just those two.
            if (trackingEnvironment == AdjustTrackingEnvironment.NONE) {
                FirebaseException.printAndReport(
                        new IllegalStateException("Can't init AdjustTracking for 'AdjustTrackingEnvironment." + AdjustTrackingEnvironment.NONE + "' " +
                                "and 'BuildFlavor." + buildFlavor + "'"));
            } else {
                LOG.i("Will init Adjust now. [for: '" + trackingEnvironment + "']");
                initAdjust(app, trackingType.getAppToken(), trackingEnvironment.getEnvironment());
            }
        }

    }

    /**
     * The lifecycle callbacks are registered only after Adjust.onCreate has been called, so resume
     * and pause are never forwarded before the SDK is configured.
     */
    private static void initAdjust(Application app, String appToken, String environment) {
        if (appToken == null) {
            FirebaseException.printAndReport(new NullPointerException("AppToken is null!"));
        } else if (environment == null) {
            FirebaseException.printAndReport(new NullPointerException("Environment is null!"));
        } else {
            final AdjustConfig config = new AdjustConfig(app, appToken, environment, true);
            // Verbose SDK logging for DEBUG builds, suppressed for every other build type.
            if (BuildType.DEBUG.isCurrent()) {
                config.setLogLevel(LogLevel.VERBOSE);
            } else {
                config.setLogLevel(LogLevel.SUPRESS);
            }
            Adjust.onCreate(config);
            app.registerActivityLifecycleCallbacks(new LifecycleCallbacks());
            LOG.i("Adjust init done.");
        }
    }

    /**
     * Shortcut for AnalyticEvent.DEBUG; that event has only a production token, so in a PREVIEW
     * build trackEvent gets null and reports it instead of sending anything.
     */
    public static void trackDebugEvent() {
        if (isActiveForFlavor()) {
            AdjustTracking.getInstance().trackEvent(AnalyticEvent.DEBUG);
        } else {
            LOG.i("Adjust not active, ignore adjust tracking event: " + AnalyticEvent.DEBUG);
        }
    }

    /**
     * Looks up the event token for the current flavor via AnalyticEvent.getAdjustEventToken; a
     * null token is reported and nothing is sent. It does not check whether init ran.
     */
    public void trackEvent(AnalyticEvent event) {
        if (!isActiveForFlavor()) {
            LOG.i("Adjust not active, ignore adjust tracking event: " + event);
            return;
        }

        final BuildFlavor currentBuildFlavor = BuildFlavor.getCurrent();
        final AdjustTrackingFlavor adjustTrackingFlavor = AdjustTrackingFlavor.get(currentBuildFlavor);
        final String adjustEventToken = event.getAdjustEventToken(adjustTrackingFlavor);
        if (adjustEventToken == null) {
            FirebaseException.printAndReport(new NullPointerException("Can't track event with null event token!"));
        } else {
            LOG.i("Track 'AnalyticEvent." + event + "' for '" +  adjustTrackingFlavor + "' in '" + adjustTrackingFlavor.getEnvironment(BuildType.getCurrent()) + "'");
            final AdjustEvent adjustEvent = new AdjustEvent(adjustEventToken);
            Adjust.trackEvent(adjustEvent);
        }
    }

    /**
     * Forwards every activity's resume and pause to Adjust.onResume and Adjust.onPause; the flavor
     * check repeats the one made before registration.
     */
    private static class LifecycleCallbacks extends SimpleLifecycleCallbacksBase {
        @Override
        public void onActivityResumed(Activity activity) {
            if (isActiveForFlavor()) {
                LOG.t("onActivityResumed", activity);
                Adjust.onResume();
            }
        }

        @Override
        public void onActivityPaused(Activity activity) {
            if (isActiveForFlavor()) {
                LOG.t("onActivityPaused", activity);
                Adjust.onPause();
            }
        }
    }
}
