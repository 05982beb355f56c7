/*
 * Gives the app typed handles onto one SharedPreferences file, one static constant per stored
 * setting. Each constant pairs a key string with a subclass of PreferenceImpl: the subclass reads
 * the value with get and writes a non-null value with setValue, and the base class turns a null
 * into a removal, checks existence and keeps an optional LiveData copy of the value. Every write
 * goes through apply(), so the call returns before the file is written to disk. The LiveData
 * exists only after the first getLiveData call; from then on set and remove post each change to
 * it. String lists are stored as JSON text through Moshi, and string sets use the file's own
 * string-set type.
 */
package com.lanrotro.plantix;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lanrotro.plantix.domain.common.Preference;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;
import com.squareup.moshi.Types;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PeatPreferences {
    /**
     * Built when this class is first used, so App.get() must already return the application by
     * then. All preferences below share this one file, and MODE_PRIVATE makes it private to the app.
     */
    public static final SharedPreferences preferences = App.get().getSharedPreferences("GartenBank", Context.MODE_PRIVATE);

    /**
     * Only the key string reaches the file, so renaming a Java constant is harmless, but changing
     * a key string leaves earlier stored values behind under the old key. Two constants must not
     * share a key, or they overwrite each other.
     */
    public static final Preference<String> USER_ID = new StringPreference("user_id");
    public static final Preference<Boolean> USER_AUTH_EMAIL_LINK_IS_NEW_USER = new BoolPreference("up_b_user_auth_email_link_is_sign_in");
    public static final Preference<Long> USER_FIRST_INSTALL_TIME = new LongPreference("up_L_user_first_install_time");
    public static final Preference<String> USER_LANG_ISO = new StringPreference("USER_PROFIL_LANG_ISO");
    public static final Preference<String> USER_COUNTRY_ISO = new StringPreference("country_selected");
    public static final Preference<String> USER_RANK = new StringPreference("up_s_user_rank");
    public static final Preference<String> USER_AUTH_EMAIL_LINK_USED_MAIL = new StringPreference("up_s_user_auth_email_link_used_mail");
    public static final Preference<String> POST_DRAFT = new StringPreference("up_s_post_draft");
    public static final Preference<Integer> WEIGHT_UNIT = new IntPreference("up_i_selected_weight_unit");
    public static final Preference<Integer> AREA_UNIT = new IntPreference("up_i_selected_plot_size_unit");
    public static final Preference<Integer> PUMP_SIZE_LITER = new IntPreference("up_i_selected_pump_size_liter");
    public static final Preference<Integer> LEGAL_TERMS_SHOWN_VERSION = new IntPreference("terms_shown_version");
    public static final Preference<String> USER_PHONE_NUMBER = new StringPreference("user_phone_number");
    public static final Preference<String> SURVEY_LAST_DONE_URL = new StringPreference("up_s_show_home_survey_card");
    public static final Preference<String> SURVEY_LAST_CHECKED_URL = new StringPreference("survey_last_checked_url");
    public static final Preference<Integer> CAMERA_FLASH_OPTIONS = new IntPreference("flash_mode");

    public static final Preference<String> LOCATION_LAST_ADDRESS_NAME = new StringPreference("up_s_last_user_address_name");
    public static final Preference<Long> LOCATION_LAST_ADDRESS_NAME_TIME = new LongPreference("up_L_last_user_address_name_time");
    public static final Preference<String> LOCATION_LAST_LOCALIZED_USER_ADMIN_AREA = new StringPreference("up_s_last_user_admin_area_localized");
    public static final Preference<String> LOCATION_LAST_LOCALIZED_USER_SUB_ADMIN_AREA = new StringPreference("up_s_last_user_sub_admin_area_localized");
    public static final Preference<String> LOCATION_LAST_NON_LOCALIZED_USER_ADMIN_AREA = new StringPreference("last_user_admin_area");
    public static final Preference<Long> LOCATION_LAST_NON_LOCALIZED_USER_ADMIN_AREA_TIME = new LongPreference("up_L_last_user_admin_area_time");
    public static final Preference<String> LOCATION_LAST_NON_LOCALIZED_USER_SUB_ADMIN_AREA = new StringPreference("up_s_last_user_sub_admin_area");
    public static final Preference<Long> LOCATION_LAST_NON_LOCALIZED_USER_SUB_ADMIN_AREA_TIME = new LongPreference("up_L_last_user_sub_admin_area_time");
    public static final Preference<Long> LOCATION_LAST_LOCALIZED_USER_ADMIN_AREA_TIME = new LongPreference("up_L_last_user_admin_area_localized_time");
    public static final Preference<Long> LOCATION_LAST_LOCALIZED_USER_SUB_ADMIN_AREA_TIME = new LongPreference("up_L_last_user_sub_admin_area_localized_time");
    public static final Preference<String> LOCATION_LAST_KNOWN = new StringPreference("last_known_location");
    public static final Preference<String> AUTH_PHONE_VERIFY_ID = new StringPreference("phone_auth_verify_id");
    public static final Preference<String> AUTH_PHONE_NUMBER = new StringPreference("phone_auth_number");
    public static final Preference<String> AUTH_PHONE_NAME = new StringPreference("phone_auth_name");
    public static final Preference<String> COMM_FILTER_ACTIVE_FEED = new StringPreference("PREF_COMMUNITY_ACTIVE_FEED");
    /**
     * Both filter constants store a native string set, and every read hands back a fresh HashSet
     * copy (see StringSetPreference.get).
     */
    public static final Preference<Set<String>> COMM_FILTER_FILTER_CROPS = new StringSetPreference("PREF_COMMUNITY_FILTER_CROPS");
    public static final Preference<Set<String>> COMM_FILTER_LANGUAGES = new StringSetPreference("PREF_COMMUNITY_LANGUAGES");
    public static final Preference<String> COMM_FILTER_SORT_BY = new StringPreference("PREF_COMMUNITY_SORT_BY");
    public static final Preference<Set<String>> BOARDING_NOTIFICATIONS_SENT = new StringSetPreference("boarding_notifications_sent");
    public static final Preference<Boolean> FIRST_BOARDING_DONE = new BoolPreference("PREF_BOARDING_DONE");
    public static final Preference<String> USER_TYPE_KEY = new StringPreference("user_type_key");
    public static final Preference<String> SADE_PENDING_ORDER_IMAGE_ID = new StringPreference("pending_order_image_uid");
    public static final Preference<Integer> SADE_USER_ROLL = new IntPreference("sade_user_roll");
    public static final Preference<Integer> SADE_ROLL_OUT = new IntPreference("sade_roll_out");
    public static final Preference<Integer> SADE_CONTACT_TYPE = new IntPreference("sade_contact_type");
    public static final Preference<Boolean> IS_QA_ACTIVITY_ACTIVE = new BoolPreference("is_qa_activity_active");

    public static final Preference<Long> BOARDING_DONE_TIMESTAMP = new LongPreference("appFirstOpenTime");
    public static final Preference<Boolean> ANALYTICS_ON = new BoolPreference("analyticsOn");
    public static final Preference<Boolean> CRASH_REPORTING_ON = new BoolPreference("crashReportingOn");
    public static final Preference<Boolean> NOTIFICATIONS_NOTIFY_CROP_TOPICS = new BoolPreference("notify_crop_topics");
    public static final Preference<Boolean> NOTIFICATIONS_NOTIFY_WEATHER = new BoolPreference("notify_weather");
    public static final Preference<Boolean> NOTIFICATIONS_NOTIFY_POPULAR_POSTS = new BoolPreference("notify_popular_post");
    public static final Preference<Boolean> NOTIFICATIONS_NOTIFY_POST_ANSWER = new BoolPreference("notify_post_answers");
    public static final Preference<Boolean> NOTIFICATIONS_NOTIFY_UP_VOTE = new BoolPreference("notify_up_votes");
    public static final Preference<Boolean> NOTIFICATIONS_NOTIFY_NEW_FOLLOWER = new BoolPreference("notify_new_follower");
    public static final Preference<Boolean> NOTIFICATIONS_NOTIFY_FOLLOWER_POST = new BoolPreference("notify_follower_post");
    public static final Preference<Boolean> NOTIFICATIONS_NOTIFY_FOLLOWER_COMMENT = new BoolPreference("notify_follower_comment");
    public static final Preference<Boolean> MARK_AS_SOLVED_DIALOG_SEEN = new BoolPreference("marked_as_solved_dialog_seen");
    public static final Preference<Boolean> FOCUS_CROP_ITEM_BOARDING_DONE = new BoolPreference("focus_item_boarding_done");
    public static final Preference<Boolean> RATE_VISITED = new BoolPreference("visited_rate_dialog");
    public static final Preference<Boolean> RATE_IS_ELIGIBLE = new BoolPreference("show_rate_dialog");
    public static final Preference<Long> RATE_DIALOG_LAST_SEEN_TIMESTAMP = new LongPreference("last_seen_time_stamp");

    public static final Preference<Boolean> SHARE_SHOW_CARD = new BoolPreference("show_share_card");
    public static final Preference<Long> SHARE_LAST_SEEN_TIMESTAMP = new LongPreference("share_last_seen_time_stamp");

    public static final Preference<Long> IN_APP_UPDATE_DENIED_AT = new LongPreference("in_app_update_denied_at");

    public static final Preference<Boolean> SETTING_COPY_POSTS_KEY_ENABLED = new BoolPreference("copy_posts_keys");

    public static final Preference<Boolean> HOME_CARD_DIAGNOSIS_FEEDBACK_SHOW = new BoolPreference("show_diagnosis_feedback");
    public static final Preference<String> LAST_IDENTIFIED_CROP_KEY = new StringPreference("last_identified_crop_key");

    public static final Preference<Boolean> SHOW_ACCOUNT_TAB_RED_DOT = new BoolPreference("show_account_tab_red_dot");
    public static final Preference<Boolean> DIALOG_EXIT_APP_SHOULD_SHOW = new BoolPreference("dialog_exit_dont_show_again");
    /**
     * Stored as a single JSON array string, not as a string set, so the list keeps its order and
     * any duplicates.
     */
    public static final Preference<List<String>> COMM_POPULAR_POST_LAST_KEYS = new StringListPreference("popular_post_notification_keys");

    public static final Preference<Boolean> ONE_TIME_FOCUS_CROP_SUBSCRIBE_DONE = new BoolPreference("one_time_focus_crop_subscribe_done");

    public static final Preference<Integer> PATHOGEN_ALERT_LAST_P_ID = new IntPreference("last_alert_pathogen_id");


    public static final Preference<String> AB_TEST_SADE_ENTRANCE_LIST_ITEM = new StringPreference("ab_test_sade_entrance_list_item");
    public static final Preference<String> AB_TEST_SHOW_USER_SEGMENTATION_DIALOG_VARAINT = new StringPreference("show_user_segmentation_dialog_varaint");
    public static final Preference<String> AB_TEST_DO_NOT_SHOW_PHOTO_GUIDELINE_DIALOG = new StringPreference("do_not_show_photo_guideline_illutsrations");
    public static final Preference<String> AB_TEST_CROP_DETECTED_ITEM_VARIANT = new StringPreference("ab_test_crop_detected_item_variant");
    public static final Preference<String> AB_TEST_APP_TABS_COLOR_VARIANT = new StringPreference("ab_test_app_tabs_color_variant");
    public static final Preference<String> AB_TEST_CROP_TOPIC_PROCESSING = new StringPreference("ab_test_crop_topic_processing");
    public static final Preference<Boolean> HOME_HEALTH_CHECK_ITEM_SHOW_STEPS = new BoolPreference("home_health_check_item_show_steps");
    public static final Preference<Boolean> SHOW_PHOTO_GUIDELINE = new BoolPreference("up_b_show_photo_guideline");
    public static final Preference<Boolean> USER_HAS_CREATED_POST = new BoolPreference("user_has_created_post");
    public static final Preference<Boolean> USER_HAS_CALCULATED_FERTILIZER = new BoolPreference("user_has_calculated_fertilizer");
    public static final Preference<Boolean> HOME_WEATHER_CARD_CLICKED = new BoolPreference("home_weather_card_clicked");
    public static final Preference<Boolean> LIBRARY_VISITED = new BoolPreference("library_visited");
    public static final Preference<Boolean> HOME_EDIT_CROPS_CLICKED = new BoolPreference("home_edit_crops_clicked");
    public static final Preference<Boolean> HOME_DEBUG_FORCE_SHOW_DEEPLINK_POPUP = new BoolPreference("home_debug_force_show_deeplink_popup");

    public static final Preference<Integer> SETTINGS_WEATHER_TEMP_UNIT = new IntPreference("WeatherSettings_PREF_PREFERED_TEMP_UNIT_ID");

    /**
     * Subclasses supply get and setValue for one value type. This base class routes null through
     * remove and keeps the LiveData in step with writes made through set and remove.
     */
    public abstract static class PreferenceImpl<T> implements Preference<T> {
        /**
         * Fixed at construction and never empty; it is the only link between this handle and its
         * entry in the file.
         */
        public final String key;
        /**
         * Stays null until getLiveData first runs, and set and remove post to it only after that.
         * There is one instance per handle, and every observer of this preference shares it.
         */
        public MutableLiveData<T> liveData;

        public PreferenceImpl(String key) {
            // The constants are static fields, so an empty key would throw during class
            // initialisation and stop PeatPreferences from loading at all. A null key fails here
            // too, at the isEmpty call.
            if (key.isEmpty()) {
                throw new IllegalArgumentException("Can't create preference without key!");
            }
            this.key = key;
        }

        /**
         * True whenever the key is stored, whatever the value or type. This is the only way to
         * tell a stored value that equals the default from a missing one.
         */
        public boolean exists() {
            return preferences.contains(key);
        }

        /**
         * Builds the LiveData on the first call only. Later calls return that same object and
         * ignore their defaultValue: after getLiveData(true), a call to getLiveData(false) still
         * returns the LiveData seeded with true. Because postValue is asynchronous, the returned
         * LiveData holds no value until the posted task runs on the main thread.
         */
        @MainThread
        public LiveData<T> getLiveData(@Nullable T defaultValue) {
            if (liveData == null) {
                liveData = new MutableLiveData<>();
                liveData.postValue(get(defaultValue));
            }
            return liveData;
        }

        /**
         * Observers receive null after a removal, not the default they first passed to
         * getLiveData.
         */
        public void remove() {
            preferences.edit().remove(key).apply();

            if (liveData != null) {
                liveData.postValue(null);
            }
        }

        /**
         * Passing null is the same as calling remove(), so a preference can't hold a stored null.
         */
        public void set(@Nullable T value) {
            if (value != null) {
                // The write comes before the post, and apply updates the in-memory map at once, so
                // an observer that calls get when notified already reads the new value.
                setValue(value);

                if (liveData != null) {
                    liveData.postValue(value);
                }
            } else {
                remove();
            }
        }

        /**
         * Writes a non-null value to the file and nothing more. Calling it directly skips the
         * LiveData update that set performs.
         */
        public abstract void setValue(@NonNull T value);
    }

    public static class StringPreference extends PreferenceImpl<String> {
        public StringPreference(String keyName) {
            super(keyName);
        }

        /**
         * Returns defaultValue, which may be null, when the key is absent.
         */
        @Override
        public String get(String defaultValue) {
            return preferences.getString(key, defaultValue);
        }

        @Override
        public void setValue(@NonNull String value) {
            preferences.edit().putString(key, value).apply();
        }
    }

    public static class IntPreference extends PreferenceImpl<Integer> {
        public IntPreference(String keyName) {
            super(keyName);
        }

        /**
         * defaultValue is unboxed to an int for getInt, so a null default throws
         * NullPointerException. A stored value of another type makes getInt throw
         * ClassCastException.
         */
        @Override
        public Integer get(Integer defaultValue) {
            return preferences.getInt(key, defaultValue);
        }

        @Override
        public void setValue(@NonNull Integer value) {
            preferences.edit().putInt(key, value).apply();
        }
    }

    public static class LongPreference extends PreferenceImpl<Long> {
        public LongPreference(String keyName) {
            super(keyName);
        }

        /**
         * As with IntPreference, the default is unboxed, so it must not be null. Timestamps stored
         * here, such as RATE_DIALOG_LAST_SEEN_TIMESTAMP, come back as the raw long that was
         * written.
         */
        @Override
        public Long get(Long defaultValue) {
            return preferences.getLong(key, defaultValue);
        }

        @Override
        public void setValue(@NonNull Long value) {
            preferences.edit().putLong(key, value).apply();
        }
    }

    public static class BoolPreference extends PreferenceImpl<Boolean> {
        public BoolPreference(String keyName) {
            super(keyName);
        }

        /**
         * The default is unboxed to a boolean, so get(null) throws rather than returning null.
         */
        @Override
        public Boolean get(Boolean defaultValue) {
            return preferences.getBoolean(key, defaultValue);
        }

        @Override
        public void setValue(@NonNull Boolean value) {
            preferences.edit().putBoolean(key, value).apply();
        }
    }

    public static class StringSetPreference extends PreferenceImpl<Set<String>> {
        public StringSetPreference(String keyName) {
            super(keyName);
        }

        @Override
        public Set<String> get(Set<String> defaultValue) {
            // The set from getStringSet, whether stored or the default, is copied into a new
            // HashSet, so changes a caller makes never touch the set SharedPreferences returned. A
            // missing key with a null default yields null.
            Set<String> stringSet = preferences.getStringSet(key, defaultValue);
            return stringSet == null ? null : new HashSet<>(stringSet);
        }

        @Override
        public void setValue(@NonNull Set<String> value) {
            preferences.edit().putStringSet(key, value).apply();
        }
    }

    public static class StringListPreference extends PreferenceImpl<List<String>> {
        public StringListPreference(String keyName) {
            super(keyName);
        }

        /**
         * Reads the JSON text and parses it into a list. For example, a stored ["a","b"] returns
         * [a, b]. An absent key, a JSON null or an IOException while parsing all yield
         * defaultValue.
         */
        @Override
        public List<String> get(List<String> defaultValue) {
            String defaultListString = "";
            String listString = preferences.getString(key, defaultListString);
            List<String> value = defaultValue;

            // An absent key comes back as the empty sentinel from the line above, which skips
            // parsing and leaves value as defaultValue.
            if (!listString.isEmpty()) {
                // A new Moshi instance and adapter are built on every read and every write;
                // nothing is cached between calls.
                Moshi moshi = new Moshi.Builder().build();
                Type type = Types.newParameterizedType(List.class, String.class);
                JsonAdapter<List<String>> adapter = moshi.adapter(type);
                try {
                    List<String> jsonValue = adapter.fromJson(listString);
                    // fromJson returns null for the JSON literal null, and that case keeps
                    // defaultValue instead of returning null.
                    if (jsonValue != null) {
                        value = jsonValue;
                    }
                } catch (IOException exception) {
                    // The failure is only printed, and the caller silently receives defaultValue.
                    // The bad string stays in the file until the key is set again.
                    exception.printStackTrace();
                }
            }
            return value;
        }

        @Override
        public void setValue(@NonNull List<String> value) {
            // Uses the same List<String> adapter type as get, so what is written here parses back
            // into an equal list. For example, [x, y] is stored as ["x","y"].
            Moshi moshi = new Moshi.Builder().build();
            Type type = Types.newParameterizedType(List.class, String.class);
            JsonAdapter<List<String>> adapter = moshi.adapter(type);
            String jsonValue = adapter.toJson(value);
            preferences.edit().putString(key, jsonValue).apply();
        }
    }
}
