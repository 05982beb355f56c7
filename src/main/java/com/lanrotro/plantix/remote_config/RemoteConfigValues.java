/*
 * Declares the remote config keys the app reads and registers each one in a shared set as it is
 * built, so a caller such as a debug screen can list them all. The four small subclasses differ
 * only in which FirebaseRemoteConfig getter they call. Values are not stored: each getValue call
 * asks the FirebaseRemoteConfig instance again, so a result reflects whatever that instance holds
 * at that moment.
 */
package com.lanrotro.plantix.remote_config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings("WeakerAccess")
public final class RemoteConfigValues {
    /**
     * This must stay declared before the constants below. Static fields initialize in order, and
     * each value's constructor adds itself here, so a later declaration would leave the set null
     * while those constructors run.
     */
    public static final Set<RemoteValue<?>> allValues = Collections.synchronizedSet(new HashSet<>());

    public static final RemoteValue<Integer> PICKER_COMPRESS_QUALITY = new IntVal("img_picker_compress_quality");
    public static final RemoteValue<Integer> PICKER_SAMPLING_THRESHOLD_PX = new IntVal("img_picker_sampling_threshold_px");

    public static final RemoteValue<Integer> CAMERA_IMAGE_MAX_RESOLUTION = new IntVal("camera_image_max_resolution");
    public static final RemoteValue<Integer> CAMERA_PREVIEW_MAX_RESOLUTION = new IntVal("camera_preview_max_resolution");
    public static final RemoteValue<Integer> CAMERA_SAMPLING_THRESHOLD_PX = new IntVal("camera_sampling_threshold_px");
    public static final RemoteValue<Integer> CAMERA_COMPRESS_QUALITY = new IntVal("camera_compress_quality");

    public static final RemoteValue<Integer> PATHOGEN_ALERT_MIN_QUALITY = new IntVal("pathogen_alert_min_quality");
    public static final RemoteValue<Integer> PATHOGEN_ALERT_MIN_SEVERITY = new IntVal("pathogen_alert_min_severity");

    public static final RemoteValue<Boolean> SHOW_FEATURE_PATHOGEN_ALERT = new BoolVal("show_feature_pathogen_alert");

    public static final RemoteValue<String> LATEST_ARTICLE_BLOG = new StringVal("latest_article_blog");
    public static final RemoteValue<String> LATEST_ARTICLE_NEWS = new StringVal("latest_article_news");
    public static final RemoteValue<String> SHOW_HOME_SURVEY_CARD = new StringVal("show_home_survey_card");

    public static final RemoteValue<String> SADE_SUPPORTED_STATES = new StringVal("sade_supported_states");

    public static final RemoteValue<String> SADE_RETAILER_LIST_SURVEY_URL = new StringVal("sade_retailer_list_survey_url");
    public static final RemoteValue<String> SADE_RETAILER_LIST_SURVEY_TITLE = new StringVal("sade_retailer_list_survey_title");
    public static final RemoteValue<String> SADE_RETAILER_LIST_SURVEY_MESSAGE = new StringVal("sade_retailer_list_survey_message");

    public static final RemoteValue<Boolean> TEST_SHOW_WEATHER_NOTIFICATION = new BoolVal("test_show_weather_notification");

    public static final RemoteValue<Long> TRACK_EVENTS_MIN_VERSION = new LongVal("track_events_min_version");

    /**
     * Because registration happens in the constructor, any IntVal created, not only the constants
     * above, joins the set.
     */
    public static class IntVal extends RemoteValue {
        IntVal(String key) {
            super(key);
            allValues.add(this);
        }

        @Override
        public Object getValue() {
            // Narrows the stored long to int, keeping the low 32 bits: 4294967297 becomes 1, while
            // values inside the int range pass through unchanged.
            return (int) FirebaseRemoteConfig.getInstance().getLong(key);
        }
    }


    public static class LongVal extends RemoteValue {
        LongVal(String key) {
            super(key);
            allValues.add(this);
        }

        @Override
        public Object getValue() {
            // Returns the full long with no narrowing, unlike IntVal.
            return FirebaseRemoteConfig.getInstance().getLong(key);
        }
    }

    public static class BoolVal extends RemoteValue {
        BoolVal(String key) {
            super(key);
            allValues.add(this);
        }

        @Override
        public Object getValue() {
            return FirebaseRemoteConfig.getInstance().getBoolean(key);
        }
    }

    public static class StringVal extends RemoteValue {
        StringVal(String key) {
            super(key);
            allValues.add(this);
        }

        @Override
        public Object getValue() {
            // The string is returned exactly as FirebaseRemoteConfig gives it; no trimming or
            // checking happens here.
            return FirebaseRemoteConfig.getInstance().getString(key);
        }
    }

}
