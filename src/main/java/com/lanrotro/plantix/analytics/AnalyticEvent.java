/*
 * Lists the app's analytics events, each pairing category and event-name string resources with
 * Adjust event tokens for the production, preview and alpha flavors. getAdjustEventToken picks the
 * token for a given AdjustTrackingFlavor, and AdjustTracking.trackEvent sends it to Adjust. A null
 * token makes trackEvent report an error and skip the event. The resource ids are exposed through
 * getters for other callers.
 */
package com.lanrotro.plantix.analytics;

import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.lanrotro.plantix.R;
import com.lanrotro.plantix.adjust_api.AdjustTrackingFlavor;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;

public enum AnalyticEvent {
    /**
     * DEBUG carries only a production token, so it can be sent from PRODUCTION builds only; under
     * PREVIEW_FLAVOR the lookup returns null.
     */
    DEBUG(R.string.analytics_category_debug, R.string.analytics_event_debug_track, "u9hrm5", null, null),

    /**
     * Constructor arguments are the category resource, the event resource, then the production,
     * preview and alpha tokens in that order; constants are grouped by shared category.
     */
    PIC_UPLOAD_CALLED(R.string.analytics_category_upload, R.string.analytics_event_upload_called,
            "vni90f", "qupbij", null),
    PIC_UPLOAD_SUCCESS(R.string.analytics_category_upload, R.string.analytics_event_upload_success,
            "dz6dso", "wo63a6", null),
    PIC_UPLOAD_FAILURE(R.string.analytics_category_upload, R.string.analytics_event_upload_failure,
            "kat9us", "ugnnbv", null),

    RATE_CALLED_SIDEMENU(R.string.analytics_category_rating, R.string.analytics_event_rate_called,
            "fwvwmy", "nl8yba", null),
    RATE_CALLED_SNACKBAR(R.string.analytics_category_rating, R.string.analytics_event_rate_called2,
            "bd8zwg", "rk7377", null),
    RATE_SHOWN_SNACKBAR(R.string.analytics_category_rating, R.string.analytics_event_rate_shown,
            "uly04h", "c64ck8", null),
    SHARE_SIDEMENU_RECOMMEND(R.string.analytics_category_rating, R.string.analytics_event_share,
            "d8gl06", "kd1fw6", null),

    INFO_WORDBOOK_SHARED(R.string.analytics_category_info_screen, R.string.analytics_event_info_shared,
            "u8ezqa", "fqrbg0", null),

    DISEASE_FILTER_ALPHABETICAL(R.string.analytics_category_filter, R.string.analytics_filter_type_alpha,
            "o4pe3p", "9q8giv", null),
    DISEASE_FILTER_CLASS(R.string.analytics_category_filter, R.string.analytics_filter_type_class,
            "lm3s1k", "curw7x", null),
    DISEASE_FILTER_VARIETY(R.string.analytics_category_filter, R.string.analytics_filter_type_variety,
            "s9fbyo", "yo42v8", null),

    COMMUNITY_CREATE_POST(R.string.analytics_category_community, R.string.analytics_community_create_post,
            "h0rcb0", "uxrnor", null),
    COMMUNITY_FILTER_CLOSEST(R.string.analytics_category_community, R.string.analytics_community_filter_closest,
            "k2yngt", "kagxxr", null),
    COMMUNITY_FILTER_HOTTEST(R.string.analytics_category_community, R.string.analytics_community_filter_hottest,
            "mxugt5", "ao4tec", null),
    COMMUNITY_FILTER_NEWEST(R.string.analytics_category_community, R.string.analytics_community_filter_newest,
            "7qacab", "y1pfb9", null),

    DISEASE_NO_RESULT(R.string.analytics_category_detection, R.string.analytics_detection_disease_no_result,
            "1ym8c3", "y7h558", null),
    DISEASE_NOT_RECOGNIZED(R.string.analytics_category_detection, R.string.analytics_detection_disease_not_detected,
            "remjdx", "dylb2j", null),
    DISEASE_RECOGNIZED(R.string.analytics_category_detection, R.string.analytics_detection_disease_detected,
            "r6p572", "4eteas", null),
    DISEASE_TAGGED(R.string.analytics_category_detection, R.string.analytics_detection_disease_tagged,
            "a26wmb", "wre2bs", null),
    DISEASE_IMAGE_CAPTURED(R.string.analytics_category_detection, R.string.analytics_detection_image_captured,
            "1amk7k", "preyx2", null);


    @StringRes
    private final int categoryResId;
    @StringRes
    private final int eventResId;
    /**
     * Per-flavor Adjust event tokens; any of them may be null.
     */
    private final String adjustEventTokenProduction;
    private final String adjustEventTokenPreview;
    private final String adjustEventTokenAlpha;

    AnalyticEvent(@StringRes int categoryResId, @StringRes int eventResId, String adjustEventTokenProduction,
                  String adjustEventTokenPreview, String adjustEventTokenAlpha) {
        this.categoryResId = categoryResId;
        this.eventResId = eventResId;
        this.adjustEventTokenProduction = adjustEventTokenProduction;
        this.adjustEventTokenPreview = adjustEventTokenPreview;
        this.adjustEventTokenAlpha = adjustEventTokenAlpha;
    }

    @StringRes
    public int getCategoryResId() {
        return categoryResId;
    }

    @StringRes
    public int getEventResId() {
        return eventResId;
    }

    /**
     * Switches on the flavor: PRODUCTION_FLAVOR and PREVIEW_FLAVOR return their stored token, NONE
     * returns null quietly, and any other value is reported and also gives null. For example,
     * PIC_UPLOAD_CALLED with PREVIEW_FLAVOR returns its second token string.
     */
    @Nullable
    public String getAdjustEventToken(AdjustTrackingFlavor trackingFlavor) {
        String token = null;
        switch (trackingFlavor) {
            case PRODUCTION_FLAVOR:
                token = adjustEventTokenProduction;
                break;
            case PREVIEW_FLAVOR:
                token = adjustEventTokenPreview;
                break;
            // NONE is the expected value for untracked flavors, so it yields null without a
            // report.
            case NONE:
                break;
            default:
                FirebaseException.printAndReport(new IllegalArgumentException("Unknown 'AdjustTrackingFlavor." + trackingFlavor + "'!"));
        }
        return token;
    }

}
