/*
 * Persists FCM messages in the app's SharedPreferences through a process-wide singleton. Each
 * message is saved as JSON under its uniqueId, and a string set under PREF_NAME_LIST indexes those
 * ids; each write updates the index and the JSON keys through one editor. On a cache miss, getAll
 * rebuilds the message list from the index, deletes entries that are empty or fail to parse, sorts
 * the list newest first and caches it. Writes that change anything clear that cache, so the next
 * read reloads.
 */
package com.lanrotro.plantix.fcm.model;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;

import com.lanrotro.plantix.App;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.SoftCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FcmMessageStorage {

    private static final String PREF_NAME_LIST = "FcmMessageStorage_List";
    private static final PLogger LOG = PLogger.forClass(FcmMessageStorage.class);
    private static FcmMessageStorage instance;

    private SoftCache<String, List<FcmMessage>> cache = new SoftCache<>();

    private final SharedPreferences preferences;

    private FcmMessageStorage () {
        this.preferences = App.get().getPreferences();

    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized FcmMessageStorage getInstance() {
        if (instance == null) {
            instance = new FcmMessageStorage();
        }

        return instance;
    }

    public synchronized void store(FcmMessage message) {
        LOG.t("store()", message);

        List<FcmMessage> messages = new ArrayList<>();
        messages.add(message);
        storeList(messages);
    }

    private synchronized void storeList(List<FcmMessage> messages) {
        LOG.t("storeList()");

        // An empty list writes nothing and leaves the cache intact, so markAllSeen with nothing
        // changed does no work.
        if (!messages.isEmpty()) {
            cache.clear();

            // Copies the returned set before adding ids, because Android does not allow modifying
            // the set returned by getStringSet.
            Set<String> set = new HashSet<>(preferences.getStringSet(PREF_NAME_LIST, new HashSet<>()));
            SharedPreferences.Editor editor = preferences.edit();

            for (FcmMessage message: messages) {
                String id = message.getUniqueId();
                // An empty id is only reported; the message is still written under that empty key.
                if (id.isEmpty()) {
                    FirebaseException.printAndReport(
                            new IllegalStateException("Can't aquire unique id for fcm message: " + message)
                    );
                }
                String dataString = message.toJson();

                // putString overwrites any earlier JSON for the same id, so storing an updated
                // message replaces the old copy.
                editor.putString(id, dataString);
                set.add(id);
            }

            editor.putStringSet(PREF_NAME_LIST, set);
            editor.apply();
        }
    }

    /**
     * Counts ids in the index without parsing them, so entries that getAll would discard as empty
     * or unparseable are still counted.
     */
    public int getCount() {
        LOG.t("getCount()");

        Set<String> set = preferences.getStringSet(PREF_NAME_LIST, new HashSet<>());
        return set.size();
    }

    public int getNotSeenCount() {
        LOG.t("getNotSeenCount()");

        return getAllNotSeen().size();
    }

    /**
     * setSeen fires the seen analytics event for each message it changes, and only those changed
     * messages are rewritten.
     */
    public synchronized void markAllSeen() {
        LOG.t("markAllSeen()");

        List<FcmMessage> all = getAll();
        List<FcmMessage> changed = new ArrayList<>();
        for (FcmMessage message: all) {

            if (!message.isSeen()) {

                message.setSeen();
                changed.add(message);
            }
        }

        storeList(changed);
    }


    public List<FcmMessage> getAllNotSeen() {
        LOG.t("getAllNotSeend()");

        List<FcmMessage> unseenMessages = new ArrayList<>();
        for (FcmMessage message: getAll()) {
            if (!message.isSeen()) {
                unseenMessages.add(message);
            }
        }

        return unseenMessages;
    }

    /**
     * Reads are served from the cache until a write clears it. On a miss, each id's JSON is loaded
     * and parsed one by one.
     */
    public synchronized List<FcmMessage> getAll() {
        LOG.t("getAll()");

        List<FcmMessage> messages = cache.getFromCache(PREF_NAME_LIST);
        if (messages == null) {
            List<String> ids = new ArrayList<>(preferences.getStringSet(PREF_NAME_LIST, new HashSet<>()));
            List<FcmMessage> loaded = new ArrayList<>();

            for (String id : ids) {
                String jsonData = preferences.getString(id, "");
                if (!jsonData.isEmpty()) {
                    FcmMessage message = FcmMessage.fromJson(jsonData);
                    if (message != null) {
                        loaded.add(message);
                    } else {
                        FirebaseException.printAndReport(
                                "Could not parse json for " + FcmMessage.class.getSimpleName() + "! json: " + jsonData
                        );
                        // Deleting a broken entry clears the cache in the middle of the loop; the
                        // fresh list is cached only after the loop finishes.
                        remove(id);
                    }
                } else {
                    FirebaseException.printAndReport(
                            new IllegalStateException("Empty message in " + FcmMessageStorage.class.getSimpleName())
                    );
                    remove(id);
                }
            }
            // Sorts newest first by createdAt.
            Collections.sort(loaded, new FcmMessage.MessageCreatedAtComparator());
            cache.clear();
            cache.storeToCache(PREF_NAME_LIST, loaded);
            messages = loaded;
        }

        return messages;
    }


    @Deprecated
    @Nullable
    public  FcmMessage getById(String id) {
        LOG.t("getById()", id);

        String jsonData = preferences.getString(id, "");
        if (!jsonData.isEmpty()) {
            FcmMessage message = FcmMessage.fromJson(jsonData);
            if (message != null) {
                return message;
            } else {
                FirebaseException.printAndReport(
                        "Could not parse json for " + FcmMessage.class.getSimpleName() + "! json: " + jsonData
                );
                remove(id);
            }
        } else {
            FirebaseException.printAndReport(
                    new IllegalStateException("Empty message in " + FcmMessageStorage.class.getSimpleName())
            );
            remove(id);
        }

        return null;
    }
    /**
     * Returns true only when the id was in the index, in which case the index entry and the JSON
     * key are dropped in one apply. An id missing from the index is reported and nothing is
     * written.
     */
    public synchronized  boolean remove(FcmMessage message) {
        LOG.t("remove()", message);

        String id = message.getUniqueId();
        if (id.isEmpty()) {
            FirebaseException.printAndReport(
                    new IllegalStateException("Can't delete FcmMessage without id! FcmM: " + message)
            );
            return false;
        } else {

            Set<String> set = new HashSet<>(preferences.getStringSet(PREF_NAME_LIST, new HashSet<>()));
            boolean removed = set.remove(id);
            if (removed) {
                preferences.edit()
                        .putStringSet(PREF_NAME_LIST, set)
                        .remove(id)
                        .apply();
                cache.clear();
                return true;
            } else {
                FirebaseException.printAndReport(
                        new IllegalStateException("Can't delete FcmMessage. Id not found in list: " + id +
                                ", for FcmM: " + message
                        )
                );
            }
        }

        return false;
    }


    /**
     * Unconditional variant used for ids found broken during loading. It rewrites the index even
     * if the id was not in it.
     */
    private synchronized void remove(String id) {
        LOG.t("remove()");

        Set<String> set = new HashSet<>(preferences.getStringSet(PREF_NAME_LIST, new HashSet<>()));
        set.remove(id);
        preferences.edit()
        .putStringSet(PREF_NAME_LIST, set)
        .remove(id)
        .apply();
        cache.clear();
    }


    /**
     * Removes every indexed JSON key and writes back the index minus those ids, leaving it empty
     * unless something else changed it.
     */
    public synchronized void removeAll() {
        LOG.t("removeAll()");

        List<String> ids = new ArrayList<>(preferences.getStringSet(PREF_NAME_LIST, new HashSet<>()));
        SharedPreferences.Editor editor = preferences.edit();
        for (String id: ids) {
            editor.remove(id);
        }
        Set<String> remaining = new HashSet<>(preferences.getStringSet(PREF_NAME_LIST, new HashSet<>()));
        remaining.removeAll(ids);

        editor.putStringSet(PREF_NAME_LIST, remaining);
        editor.apply();
        cache.clear();
    }

}
