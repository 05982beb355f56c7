/*
 * Describes whether this build may use the forum: the maintenance state, the minimum client
 * version, the user type version and some display info. These values are read from the Firebase
 * node FORUM_VERSION/<flavor name> and cached in SharedPreferences under keys built from that
 * path. load() fetches them once, and startOngoingListening() keeps them current through a single
 * shared OnChangedListener. Both paths store the result, or clear the cache to its defaults, and
 * then post ForumVersionUpdateEvent, so later reads through fromPreference() see the latest state.
 * The Listenable methods at the end supply the node, the snapshot parsing and the copying that the
 * listener needs.
 */
package com.lanrotro.plantix.forum.backend;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.BuildConfig;
import com.lanrotro.plantix.Constants;
import com.lanrotro.plantix.forum.backend.database.FirebaseDB;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnChangedListener;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.events.ForumVersionUpdateEvent;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.BuildFlavor;

public class ForumVersion implements OnChangedListener.Listenable<ForumVersion> {

    private static final PLogger LOG = PLogger.forClass(ForumVersion.class);

    /**
     * The path depends on the build flavor, so each flavor reads its own node and uses its own
     * preference keys.
     */
    public static final String REFERENCE = "FORUM_VERSION/" + BuildFlavor.getCurrent().getName();
    private static final String PREF_IN_MAINTENANCE = REFERENCE + "_PREF_IN_MAINTENANCE";
    private static final String PREF_MAINTENANCE_UNTIL = REFERENCE + "_PREF_MAINTENANCE_UNTIL";
    private static final String PREF_MIN_CLIENT_VERSION = REFERENCE + "_PREF_MIN_CLIENT_VERSION";
    private static final String PREF_USER_TYPE_VERSION = REFERENCE + "_PREF_USER_TYPE_VERSION";
    private static final String PREF_ADD_INFO = REFERENCE + "_PREF_ADD_INFO";
    private static final String PREF_DOWNLOAD_URL = REFERENCE + "_PREF_DOWNLOAD_URL";

    /**
     * Defaults for fields not yet loaded; isLoaded() checks only the two version numbers against
     * -1.
     */
    private static final String INFO_UNSET = "";
    private static final int VERSION_UNSET = -1;
    /**
     * Null means no ongoing listener; startOngoingListening sets it and stopOngoingListening
     * resets it.
     */
    private static OnChangedListener ongoingListener;

    private boolean inMaintenance;
    private String maintenanceUntil;
    private int minClientVersion;
    private int userTypeVersion;
    private String additionalInfo;
    private String downloadUrl;

    /**
     * An unset minClientVersion of -1 would pass the VERSION_CODE comparison, so it is excluded
     * separately. For example, minClientVersion 120 with VERSION_CODE 118 is not supported.
     */
    public boolean isSupported() {
        return LOG.t("isSupported()", BuildConfig.VERSION_CODE >= minClientVersion)
                && !Constants.Forum.IGNORE_MIN_VERSION_CODE && minClientVersion != VERSION_UNSET;
    }

    /**
     * The constructor sets this to true, so an instance that was never loaded reports maintenance
     * unless IGNORE_MAINTENANCE is set.
     */
    public boolean isInMaintenance() {
        return LOG.t("isInMaintenance()", inMaintenance) && !Constants.Forum.IGNORE_MAINTENANCE;
    }

    /**
     * The forum is usable only when the version is loaded, not in maintenance and supported by
     * this build, so any failed or cleared load yields false.
     */
    public boolean isForumAvailable() {
        return LOG.t("isForumAvailable()", isLoaded() && !isInMaintenance() && isSupported());
    }

    public String getMaintenanceUntil() {
        return LOG.t("getMaintenanceUntil()", maintenanceUntil);
    }

    public int getMinClientVersion() {
        return LOG.t("getMinClientVersion()", minClientVersion);
    }

    public int getUserTypeVersion() {
        return LOG.t("getUserTypeVersion()", userTypeVersion);
    }

    public String getAdditionalInfo() {
        return LOG.t("getAdditionalInfo()", additionalInfo);
    }

    public String getDownloadUrl() {
        return LOG.t("getDownloadUrl()", downloadUrl);
    }

    /**
     * Only the two version numbers decide this; the maintenance flag and the string fields are not
     * checked.
     */
    public boolean isLoaded() {
        return minClientVersion != VERSION_UNSET
                && userTypeVersion != VERSION_UNSET;
    }

    /**
     * commit() writes synchronously, so the values are persisted before the callers below post
     * ForumVersionUpdateEvent; synchronized locks only this instance.
     */
    @SuppressLint({"CommitPrefEdits", "ApplySharedPref"})
    public synchronized void storeToPreference() {
        LOG.t("storeToPreference()");
        LOG.d("store forum version: " + this);
        App.get().getPreferences().edit()
                .putBoolean(PREF_IN_MAINTENANCE, inMaintenance)
                .putString(PREF_MAINTENANCE_UNTIL, maintenanceUntil)
                .putString(PREF_ADD_INFO, additionalInfo)
                .putString(PREF_DOWNLOAD_URL, downloadUrl)
                .putInt(PREF_MIN_CLIENT_VERSION, minClientVersion)
                .putInt(PREF_USER_TYPE_VERSION, userTypeVersion)
                .commit();
    }

    /**
     * Missing keys fall back to unset values. The maintenance flag falls back to false here,
     * although the constructor uses true; isForumAvailable() still returns false, because
     * isLoaded() fails with both versions at -1.
     */
    public static ForumVersion fromPreference() {
        LOG.t("fromPreference()");
        SharedPreferences p = App.get().getPreferences();
        ForumVersion version = new ForumVersion();

        version.inMaintenance = p.getBoolean(PREF_IN_MAINTENANCE, false);
        version.maintenanceUntil = p.getString(PREF_MAINTENANCE_UNTIL, INFO_UNSET);
        version.minClientVersion = p.getInt(PREF_MIN_CLIENT_VERSION, VERSION_UNSET);
        version.userTypeVersion = p.getInt(PREF_USER_TYPE_VERSION, VERSION_UNSET);
        version.additionalInfo = p.getString(PREF_ADD_INFO, INFO_UNSET);
        version.downloadUrl = p.getString(PREF_DOWNLOAD_URL, INFO_UNSET);

        LOG.d("Forum version from pref: " + version);
        return version;
    }

    /**
     * Stores a default instance, so the cache shows maintenance on and both versions at -1, which
     * makes the forum unavailable.
     */
    public static void clear() {
        LOG.d("clear()");
        ForumVersion version = new ForumVersion();
        version.storeToPreference();
    }

    /**
     * Defaults are chosen so that an instance that was never filled reports the forum as
     * unavailable.
     */
    public ForumVersion() {
        inMaintenance = true;
        maintenanceUntil = INFO_UNSET;
        minClientVersion = VERSION_UNSET;
        userTypeVersion = VERSION_UNSET;
        additionalInfo = INFO_UNSET;
        downloadUrl = INFO_UNSET;
    }

    @Override
    public String toString() {
        return "ForumVersion{" +
                "inMaintenance=" + inMaintenance +
                ", maintenanceUntil='" + maintenanceUntil + '\'' +
                ", minClientVersion=" + minClientVersion +
                ", userTypeVersion=" + userTypeVersion +
                ", additionalInfo=" + additionalInfo +
                ", downloadUrl=" + downloadUrl +
                '}';
    }

    /**
     * A failed load clears the cache instead of keeping old values, so the forum becomes
     * unavailable. The update event is posted in every case before the listener is called.
     */
    public static void load(@Nullable final OnLoadCompleteListener<ForumVersion> listener) {
        LOG.t("load()");
        SimpleFirebaseLoader.<ForumVersion>loadSingle(REFERENCE, ForumVersion.class, new OnLoadCompleteListener<ForumVersion>() {
            @Override
            public void onLoadComplete(@Nullable ForumVersion instance, @Nullable LoadException e) {
                if (instance != null) {
                    instance.storeToPreference();
                } else {
                    ForumVersion.clear();
                }

                ForumVersionUpdateEvent.post();

                // Without a listener, failures are still reported: the exception if one arrived,
                // otherwise a message for a missing instance.
                if (listener != null) {
                    listener.onLoadComplete(instance, e);
                } else if (e != null) {
                    FirebaseException.printAndReport(e);
                } else if (instance == null) {
                    FirebaseException.printAndReport("ForumVersion loaded, but instance is null! Forum not available.");
                }
            }
        });
    }

    /**
     * Does nothing if a listener already exists. Otherwise a default ForumVersion and the three
     * callbacks are handed to OnChangedListener, and the listener is started with listen(false).
     */
    public static void startOngoingListening() {
        LOG.v("startOngoingListenning()");
        if (ongoingListener == null) {
            LOG.v("startOngoingListenning()");
            ongoingListener = new OnChangedListener<>(new ForumVersion(),
                    new OnChangedListener.OnChangeListener<ForumVersion>() {
                        @Override
                        public void onChanged(@NonNull ForumVersion oldInstance, @Nullable ForumVersion newInstance) {
                            // A null value at the node clears the cache and is reported as an
                            // error; the event is posted either way.
                            if (newInstance != null) {
                                newInstance.storeToPreference();
                                LOG.i("onChanged with new ForumVersion()");
                            } else {
                                ForumVersion.clear();
                                FirebaseException.printAndReport("startOngoingListening newInstance == null");
                            }
                            ForumVersionUpdateEvent.post();
                        }

                        @Override
                        public void onRemoved() {
                            LOG.e("ongoingListener.onRemoved()");
                            ForumVersion.clear();
                            FirebaseException.printAndReport("startOngoingListening onRemoved");
                            ForumVersionUpdateEvent.post();
                        }

                        @Override
                        public void onCancelled(LoadException e) {
                            LOG.e("ongoingListener.onCancelled()");
                            FirebaseException.printAndReport(e, "startOngoingListening onCancelled");
                            ForumVersionUpdateEvent.post();
                        }
                    });
            LOG.i("startOngoingListenning()");
            ongoingListener.listen(false);
        }  else {
            LOG.d("Already listening ongoing.");
        }
    }

    /**
     * Stops and drops the shared listener so that a later start creates a new one; does nothing if
     * none is running.
     */
    public static void stopOngoingListening() {
        LOG.v("stopOngoingListening()");
        if (ongoingListener != null) {
            ongoingListener.stopListen();
            ongoingListener = null;
            LOG.i("stopOngoingListening()");
        }
    }

    /**
     * Listenable hooks for the ongoing listener: the node to watch, the parsing of a snapshot
     * (null when the node holds no value), and the copying of an instance.
     */
    @Override
    @NonNull
    public DatabaseReference getDBReference() {
        return FirebaseDB.getReference(REFERENCE);
    }

    @Override
    @Nullable
    public ForumVersion fromSnapshot(DataSnapshot snapshot) {
        return snapshot.getValue(ForumVersion.class);
    }

    /**
     * Copies every field into a new instance; the String fields are shared references, since
     * Strings are immutable.
     */
    @Override
    @NonNull
    public ForumVersion cloneThis() {
        LOG.t("cloneThis()");
        ForumVersion version = new ForumVersion();
        version.inMaintenance = inMaintenance;
        version.maintenanceUntil = maintenanceUntil;
        version.minClientVersion = minClientVersion;
        version.userTypeVersion = userTypeVersion;
        version.additionalInfo = additionalInfo;
        version.downloadUrl = downloadUrl;
        return version;
    }
}
