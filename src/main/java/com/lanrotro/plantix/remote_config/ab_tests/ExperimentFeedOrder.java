/*
 * Reads the feed-order A/B test variant from the Exp_FeedOrder1 Remote Config parameter. It
 * reports the variant to Firebase Analytics as the FeedOrder user property and to Fabric Answers
 * through custom events. getVariant reads once per instance, caches the result and writes the user
 * property on that first read. The two send methods attach the cached variant, named by
 * getVariantName, to an event about which tab or feed the user used.
 */
package com.lanrotro.plantix.remote_config.ab_tests;

import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.answers.FabricAnswers;
import com.lanrotro.plantix.answers.PlantixCustomEvent;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.BuildType;

public class ExperimentFeedOrder {
    // Override is switched off for every build type
    private static final boolean OVERRIDE = (
            BuildType.DEBUG.isCurrent()) && false;
    private static final int VARIANT_NOT_SET = 0;
    private static final int VARIANT_IS_RIGHT = 1;
    private static final int VARIANT_IS_LEFT = 2;
    private static final int overrideVariant = 2;
    private static final PLogger LOG = PLogger.forClass(ExperimentFeedOrder.class);
    private static final String PARAM = "Exp_FeedOrder1";
    private static final String USER_PROPERTY = "FeedOrder";
    /**
     * -1 means not read yet; after the first getVariant call it holds this instance's Remote
     * Config value.
     */
    private long variant = -1;

    /**
     * Compares the variant with VARIANT_IS_LEFT (2), so the first call also triggers the one-time
     * read into the cache.
     */
    public boolean isGlobalFeedLeft() {
        return LOG.r("isGlobalFeedLeft()", VARIANT_IS_LEFT == getVariant());
    }

    public long getVariant() {
        if (variant == -1) {
            if (OVERRIDE) {
                LOG.w("Override variant is active!");
                variant = overrideVariant;
            } else {
                variant = FirebaseRemoteConfig.getInstance().getLong(PARAM);
                // The user property is written only on this first read; later calls return the
                // cached value without touching analytics.
                storeToProperty(App.get(), variant);

            }
        }
        return LOG.r("getVariant()", variant);
    }

    public void storeToProperty(final Context context) {
        LOG.t("storeToProperty()");
        // Reads Remote Config again rather than the cached field, so it reports the currently
        // active value even if this instance cached an older one.
        long variant = FirebaseRemoteConfig.getInstance().getLong(PARAM);
        storeToProperty(context, variant);
    }

    private void storeToProperty(Context context, long variant) {
        final String variantString = getVariantName(variant);
        FirebaseAnalytics.getInstance(context).setUserProperty(USER_PROPERTY, variantString);
    }

    /**
     * Numbers other than 0, 1 and 2 fall back to their decimal text, e.g. 5 becomes "5"; 0, 1 and
     * 2 map to notSetYet, globalIsRight and globalIsleft.
     */
    private String getVariantName(long variant) {
        String variantString = variant+"";
        if (VARIANT_IS_LEFT == variant) {
            variantString = "globalIsleft";
        } else if (VARIANT_IS_RIGHT == variant) {
            variantString = "globalIsRight";
        } else if (VARIANT_NOT_SET == variant) {
            variantString = "notSetYet";
        }
        return variantString;
    }

    public void sendForumTabSelectedEvent(boolean isGlobalTab) {
        LOG.t("sendForumTabSelectedEvent()", isGlobalTab);
        new ExperimentFeedOrderTabEvent(getVariant(), isGlobalTab).send();
    }

    /**
     * A non-static inner class, so it can use the outer getVariantName; the event is named by the
     * class's simple name.
     */
    private class ExperimentFeedOrderTabEvent extends PlantixCustomEvent {

        public ExperimentFeedOrderTabEvent(long variant, boolean isGlobal) {
            super(ExperimentFeedOrderTabEvent.class.getSimpleName());
            final String feedName = isGlobal ? "global" : "local";
            final String variantString = getVariantName(variant);
            // For example, the global tab on variant 2 gives "global_globalIsleft".
            putCustomAttribute("tabClicked_on_variant", feedName + "_" + variantString);
        }

        public void send(){
            FabricAnswers.send(this);
        }

    }

    public void sendPostDetailsOpenedEvent(boolean isGlobalFeed) {
        LOG.t("sendPostDetailsOpenedEvent()", isGlobalFeed);
        new ExperimentFeedOrderPostDetailsEvent(getVariant(), isGlobalFeed).send();
    }

    private class ExperimentFeedOrderPostDetailsEvent extends PlantixCustomEvent {

        public ExperimentFeedOrderPostDetailsEvent(long variant, boolean isGlobal) {
            super(ExperimentFeedOrderPostDetailsEvent.class.getSimpleName());
            final String feedName = isGlobal ? "global" : "local";
            final String variantString = getVariantName(variant);
            // Same value format as the tab event, e.g. the local feed on variant 1 gives
            // "local_globalIsRight".
            putCustomAttribute("postViewedInFeed_on_variant", feedName + "_" + variantString);
        }

        public void send(){
            FabricAnswers.send(this);
        }
    }
}
