/*
 * Sends usage events to Google Analytics and, for many of them, to Adjust. initAnalytics picks the
 * analytics config for the build flavor and, when the AppSettings flag allows it, creates the
 * shared static tracker. Every Google Analytics send checks that tracker and does nothing while it
 * is null. The public methods pick a category and action from string resources and route them
 * through the private sendEvent or sendAction helpers. Many also call sendAdjustEvent, which looks
 * at neither the tracker nor the setting.
 */
package com.lanrotro.plantix.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.AppSettings;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.adjust_api.AdjustTracking;
import com.lanrotro.plantix.analytics.AnalyticEvent;

public class AnalyticsHelper {

	/**
	 * Null until initAnalytics runs with analytics on; once set, it is shared by all send methods
	 * for the rest of the process.
	 */
	@Nullable
	private static Tracker tracker;

	public static void initAnalytics(Context context) {
		// Get tracker and store it for the session.
		int configId = R.xml.analytics_production;
		// The flavor decides the config: PREVIEW uses the preview config, ALPHA the internal one,
		// and any other flavor the production one.
		if (BuildFlavor.PREVIEW.isCurrent()) {
			configId = R.xml.analytics_preview;
		} else if (BuildFlavor.ALPHA.isCurrent()){
			configId = R.xml.analytics_internal;
		}

		if(AppSettings.ANALYTICS_ON.get(true)) {
			// Opt-out is cleared before the tracker is created so that hits can be sent. The else
			// branch sets opt-out instead and leaves the tracker field as it was, so a tracker
			// from an earlier call stays non-null.
			GoogleAnalytics.getInstance(context).setAppOptOut(false);
			tracker = GoogleAnalytics.getInstance(context).newTracker(configId);

			// Exception reporting is off, advertising id collection and automatic activity
			// tracking are on, and the IP is anonymized for every hit from this tracker.
			tracker.enableExceptionReporting(false);
			tracker.enableAdvertisingIdCollection(true);
			tracker.enableAutoActivityTracking(true);

			tracker.setAnonymizeIp(true);
		} else {
			// Disable Analytics
			GoogleAnalytics.getInstance(context).setAppOptOut(true);
		}
	}

	public static void sendScreenEvent(String screenName) {
		if(tracker != null){
			// The screen name is set on the tracker itself, so it stays attached to later hits
			// until another screen name is set.
			tracker.setScreenName(screenName);
			tracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
	}

	/**
	 * Works like the String overload but resolves the resource through the App instance first; the
	 * lookup only happens when a tracker exists.
	 */
	public static void sendScreenEvent(@StringRes int screenName) {
		if(tracker != null){
			tracker.setScreenName(App.get().getString(screenName));
			tracker.send(new HitBuilders.ScreenViewBuilder().build());
		}
	}

	/**
	 * Sends the given action under the fixed actions category; the public methods at the end,
	 * which have no category of their own, use it.
	 */
	private static void sendAction(String eventAction) {
		if (tracker != null) {
			tracker.send(new HitBuilders.EventBuilder()
					.setCategory(App.get().getString(R.string.analytics_category_actions))
					.setAction(eventAction)
					.build());
		}
	}

	/**
	 * Both category and action are resolved from string resources before sending.
	 */
	private static void sendEvent(@StringRes int category, @StringRes int action) {
		if(tracker != null) {
			tracker.send(new HitBuilders.EventBuilder()
					.setCategory(App.get().getString(category))
					.setAction(App.get().getString(action))
					.build());
		}
	}

	/**
	 * @param action Do not translate this String!
	 */
	private static void sendEvent(@StringRes int category, String action) {
		// The category is still resolved from a resource, while the action string is sent
		// unchanged; the filter methods below build that string with String.format.
		if(tracker != null) {
			tracker.send(new HitBuilders.EventBuilder()
					.setCategory(App.get().getString(category))
					.setAction(action)
					.build());
		}
	}
	
	public static void sendDisease(@NonNull final String diseaseName){
		// The disease name becomes the action under the disease category, and no Adjust event is
		// sent.
		if(tracker != null)
			tracker.send(new HitBuilders.EventBuilder()
					.setCategory(App.get().getString(R.string.analytics_category_disease))
					.setAction(diseaseName)
					.build());
	}


	public static void sendUploadCalled() {
		// Each upload step is reported twice: once to Google Analytics and once to Adjust, and the
		// Adjust call runs even when no tracker exists.
		sendEvent(R.string.analytics_category_upload, R.string.analytics_event_upload_called);
		sendAdjustEvent(AnalyticEvent.PIC_UPLOAD_CALLED);
	}

	public static void sendUploadSuccess() {
		sendEvent(R.string.analytics_category_upload, R.string.analytics_event_upload_success);
		sendAdjustEvent(AnalyticEvent.PIC_UPLOAD_SUCCESS);
	}

	public static void sendUploadFailure() {
		sendEvent(R.string.analytics_category_upload, R.string.analytics_event_upload_failure);
		sendAdjustEvent(AnalyticEvent.PIC_UPLOAD_FAILURE);
	}

	public static void sendRateAppCalled() {
		sendEvent(R.string.analytics_category_rating, R.string.analytics_event_rate_called);
		sendAdjustEvent(AnalyticEvent.RATE_CALLED_SIDEMENU);
	}

	public static void sendRateAppCalledSnackBar() {
		sendEvent(R.string.analytics_category_rating, R.string.analytics_event_rate_called2);
		sendAdjustEvent(AnalyticEvent.RATE_CALLED_SNACKBAR);
	}

	public static void sendRateAppSnackBarShown() {
		sendEvent(R.string.analytics_category_rating, R.string.analytics_event_rate_shown);
		sendAdjustEvent(AnalyticEvent.RATE_SHOWN_SNACKBAR);
	}

	public static void sendRecommendPlantixEvent(){
		sendEvent(R.string.analytics_category_rating, R.string.analytics_event_share);
		sendAdjustEvent(AnalyticEvent.SHARE_SIDEMENU_RECOMMEND);
	}

	public static void sendInfoCardExpanded() {
		// Only Google Analytics hears about an expanded card; sharing, below, also reports to
		// Adjust.
		sendEvent(R.string.analytics_category_info_screen, R.string.analytics_event_info_expanded);
	}

	public static void sendInfoCardShared() {
		sendEvent(R.string.analytics_category_info_screen, R.string.analytics_event_info_shared);
		sendAdjustEvent(AnalyticEvent.INFO_WORDBOOK_SHARED);
	}

	public static void sendFilterFeedLocalEvent(String label){
		// The label is substituted into the resource's format string in the default locale, so the
		// action sent differs for each label.
		sendEvent(R.string.analytics_category_filter, String.format(App.get().getString(R.string.analytics_filter_feed_my_community), label));
	}

	public static void sendFilterFeedGlobalEvent(String label){
		sendEvent(R.string.analytics_category_filter, String.format(App.get().getString(R.string.analytics_filter_feed_global), label));
	}

	public static void sendFilterUsed(String filterProperty, AnalyticEvent adjustEvent){
		// The caller chooses the Adjust event, so one Google Analytics action template can pair
		// with different Adjust events.
		sendEvent(R.string.analytics_category_filter, String.format(App.get().getString(R.string.analytics_event_filter_used), filterProperty));
		sendAdjustEvent(adjustEvent);
	}

	public static void sendCreatePostEvent(){
		sendEvent(R.string.analytics_category_community, R.string.analytics_community_create_post);
		sendAdjustEvent(AnalyticEvent.COMMUNITY_CREATE_POST);
	}

	private static void sendAdjustEvent(final AnalyticEvent adjustEvent) {
		// Forwards to the AdjustTracking singleton on every call, with no tracker check, unlike
		// the Google Analytics helpers.
		AdjustTracking.getInstance().trackEvent(adjustEvent);
	}

	public static void sendPostUpvoteEvent(){
		// The community vote, follow and profile events below go to Google Analytics only.
		sendEvent(R.string.analytics_category_community, R.string.analytics_community_upvote);
	}
	public static void sendPostDownvoteEvent(){
		sendEvent(R.string.analytics_category_community, R.string.analytics_community_downvote);
	}

	public static void sendCommentUpvoteEvent(){
		sendEvent(R.string.analytics_category_community, R.string.analytics_community_upvote_comment);
	}
	public static void sendCommentDownvoteEvent(){
		sendEvent(R.string.analytics_category_community, R.string.analytics_community_downvote_comment);
	}

	public static void sendUserFollowEvent(){
		sendEvent(R.string.analytics_category_community, R.string.analytics_community_user_follow);
	}
	public static void sendUserUnfollowEvent(){
		sendEvent(R.string.analytics_category_community, R.string.analytics_community_user_unfollow);
	}
	public static void sendUserViewProfileEvent(){
		sendEvent(R.string.analytics_category_community, R.string.analytics_community_user_profile);
	}

	public static void sendDiseaseNoResultEvent(){
		// Detection outcomes, tagging and image capture each report to both services under the
		// detection category.
		sendEvent(R.string.analytics_category_detection, R.string.analytics_detection_disease_no_result);
		sendAdjustEvent(AnalyticEvent.DISEASE_NO_RESULT);
	}

	public static void sendDiseaseNotDetectedEvent(){
		sendEvent(R.string.analytics_category_detection, R.string.analytics_detection_disease_not_detected);
		sendAdjustEvent(AnalyticEvent.DISEASE_NOT_RECOGNIZED);
	}


	public static void sendDiseaseDetectedEvent(){
		sendEvent(R.string.analytics_category_detection, R.string.analytics_detection_disease_detected);
		sendAdjustEvent(AnalyticEvent.DISEASE_RECOGNIZED);
	}
	
	public static void sendDiseaseTaggedEvent(){
		sendEvent(R.string.analytics_category_detection, R.string.analytics_detection_disease_tagged);
		sendAdjustEvent(AnalyticEvent.DISEASE_TAGGED);
	}
	
	public static void sendImageTakenEvent(){
		sendEvent(R.string.analytics_category_detection, R.string.analytics_detection_image_captured);
		sendAdjustEvent(AnalyticEvent.DISEASE_IMAGE_CAPTURED);
	}
	
	public static void sendDiseaseNotTranslatedEvent(){
		// The translation, settings and onboarding events below are sent to Google Analytics only.
		sendEvent(R.string.analytics_category_translation, R.string.analytics_translation_disease_not_translated);
	}

	public static void sendPrimaryLanguageChangedEvent(){
		sendEvent(R.string.analytics_category_settings, R.string.analytics_settings_primary_language);
	}
	
	public static void sendAdditionalLanguagesChangedEvent(){
		sendEvent(R.string.analytics_category_settings, R.string.analytics_settings_additional_language);
	}


	public static void sendBoardingGetStartedEvent() {
		sendEvent(R.string.analytics_category_boarding, R.string.analytics_boarding_get_started);
	}

	public static void sendAffiliatedLinksClicked() {
		// These three resolve their action from a resource here and pass it to sendAction, so they
		// land in the actions category.
		sendAction(App.get().getString(R.string.analytics_event_products));
	}

	public static void sendNarrowResultsOpened() {
		sendAction(App.get().getString(R.string.analytics_event_filter_results_open));
	}

	public static void sendNarrowResultsUsed() {
		sendAction(App.get().getString(R.string.analytics_event_filter_results_used));
	}

}
