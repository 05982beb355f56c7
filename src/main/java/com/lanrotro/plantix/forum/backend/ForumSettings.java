/*
 * Holds the forum's expert and default rank values, read from the Firebase node FORUM_SETTINGS and
 * cached in the app's SharedPreferences as floats. load() fetches the values through
 * SimpleFirebaseLoader, stores any non-null result, then hands it to the listener or reports the
 * failure. fromPreference() rebuilds an instance from that cache. Both ranks start at -1, which
 * marks them as not loaded.
 */
package com.lanrotro.plantix.forum.backend;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;

@Deprecated
public class ForumSettings {

    private static final PLogger LOG = PLogger.forClass(ForumSettings.class);

    public static final String REFERENCE = "FORUM_SETTINGS";
    private static final String PREF_RANK_EXPERT = "FORUM_SETTINGS_PREF_RANK_EXPERT";
    private static final String PREF_RANK_DEFAULT = "FORUM_SETTINGS_PREF_RANK_DEFAULT";

    /**
     * Marker for a rank that is not loaded; isLoaded() treats any negative value as unset.
     */
    private static final Double UNSET = -1D;

    private Double expertRank;
    private Double defaultRank;

    public Double getExpertRank() {
        LOG.t("getExpertRank()");
        return expertRank;
    }

    public Double getDefaultRank() {
        LOG.t("getDefaultRank()");
        return defaultRank;
    }

    public ForumSettings() {
        expertRank = UNSET;
        defaultRank = UNSET;
    }

    public void storeToPreference() {
        LOG.t("storeToPreference()");
        LOG.d("Store settings: " + this);
        // Ranks are written as floats, so double precision is lost; apply() writes to disk
        // asynchronously.
        App.get().getPreferences().edit()
                .putFloat(PREF_RANK_EXPERT, expertRank.floatValue())
                .putFloat(PREF_RANK_DEFAULT, defaultRank.floatValue())
                .apply();
    }

    public boolean isLoaded() {
        // Both ranks must be non-negative: a rank of 0 counts as loaded, while the -1 default does
        // not.
        return expertRank >= 0 && defaultRank >= 0;
    }

    public static ForumSettings fromPreference() {
        LOG.t("fromPreference()");
        ForumSettings settings = new ForumSettings();
        SharedPreferences p = App.get().getPreferences();

        // Missing keys fall back to -1, so an instance read before any successful load reports
        // isLoaded() as false.
        settings.expertRank = (double) p.getFloat(PREF_RANK_EXPERT, UNSET.floatValue());
        settings.defaultRank = (double) p.getFloat(PREF_RANK_DEFAULT, UNSET.floatValue());
        return settings;
    }

    public static void clear() {
        LOG.i("clear()");
        // A fresh instance holds -1 for both ranks, so storing it overwrites the cache with unset
        // values.
        ForumSettings settings = new ForumSettings();
        settings.storeToPreference();
    }

    @Override
    public String toString() {
        return "ForumSettings{" +
                "expertRank=" + expertRank +
                ", defaultRank=" + defaultRank +
                '}';
    }

    public static void load(@Nullable final OnLoadCompleteListener<ForumSettings> listener) {
        LOG.t("load()");
        SimpleFirebaseLoader.<ForumSettings>loadSingle(REFERENCE, ForumSettings.class, new OnLoadCompleteListener<ForumSettings>() {
            @Override
            public void onLoadComplete(@Nullable ForumSettings instance, @Nullable LoadException e) {
                // The result is cached before the listener runs, so fromPreference() called inside
                // the callback already sees the new values.
                if (instance != null) {
                    instance.storeToPreference();
                }

                // Without a listener, failures are still reported: the exception if one arrived,
                // otherwise a message when neither an instance nor an error came back.
                if (listener != null) {
                    listener.onLoadComplete(instance, e);
                } else if (e != null) {
                    FirebaseException.printAndReport(e);
                } else if (instance == null) {
                    FirebaseException.printAndReport("ForumSettings loaded, but instance is null!");
                }
            }
        });
    }
}
