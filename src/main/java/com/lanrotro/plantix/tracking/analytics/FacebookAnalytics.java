/*
 * Holds a Facebook app events logger built from the application context, plus a nested Retention
 * group for an A/B test kept in preferences. assignAbTestIfNeeded picks a group once, stores it
 * and reports it through UnifiedAnalytics. showNutshell reads that same stored group, while
 * showListItem reads a different preference. Both treat an unset value as the control group, so
 * they return false until a group is stored.
 */
package com.lanrotro.plantix.tracking.analytics;

import com.facebook.appevents.AppEventsLogger;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.PeatPreferences;
import com.lanrotro.plantix.tracking.UnifiedAnalytics;
import com.lanrotro.plantix.ui.util.ABTestUtils;

/**
 * This class handles analytics for Facebook SDK services.
 *
 */
public final class FacebookAnalytics {
    public static FacebookAnalytics instance;

    /**
     * Created when the instance is constructed, so App.get() must already return the application.
     */
    public final AppEventsLogger logger = AppEventsLogger.newLogger(App.get());

    public static class Retention {
        public static void assignAbTestIfNeeded() {
            // Runs only while no group is stored, so a user keeps their first assignment and is
            // reported once.
            if (!((PeatPreferences.PreferenceImpl) PeatPreferences.AB_TEST_CROP_DETECTED_ITEM_VARIANT).exists()) {
                // Group 2 receives the variant, every other group is the control group.
                String selectedGroup = ABTestUtils.TabsColoring.assignTestGroup(2) != 2 ? "control_group" : "variant_a";
                PeatPreferences.AB_TEST_CROP_DETECTED_ITEM_VARIANT.set(selectedGroup);
                UnifiedAnalytics.onTestingAssignGroup("crop_detected_ui", selectedGroup);
            }
        }

        /**
         * Reads its own preference, not the one assignAbTestIfNeeded writes; only the exact value
         * "variant_a" returns true.
         */
        public static boolean showListItem() {
            String selectedGroup = PeatPreferences.AB_TEST_SADE_ENTRANCE_LIST_ITEM.get("control_group");
            return "variant_a".equals(selectedGroup);
        }

        public static boolean showNutshell() {
            String selectedGroup = PeatPreferences.AB_TEST_CROP_DETECTED_ITEM_VARIANT.get("control_group");
            return "variant_a".equals(selectedGroup);
        }
    }
}
