/*
 * Models a forum user category read from the Firebase "USER_TYPE" node and caches the selectable
 * categories in SharedPreferences. loadAll compares a stored version stamp with the forum's
 * user-type version. If the stamp is current, it rebuilds the types from preferences; otherwise it
 * queries Firebase once, keeps the selectable children, saves them with the new stamp and passes
 * them to the listener. Each type's name and selectable flag are stored under preference names
 * prefixed by its key. A separate set of all keys lets the cache be listed and cleared.
 */
package com.lanrotro.plantix.forum.backend;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.Exclude;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.R;
import com.lanrotro.plantix.forum.backend.database.FirebaseDB;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.log.PLogger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class UserType {
    private static final PLogger LOG = PLogger.forClass(UserType.class);
    /**
     * PREF_NAME and PREF_SELECTABLE are suffixes joined to a type key, so key "user_type_5" stores
     * its name under "user_type_5_NAME". The two class-prefixed names hold the cache-wide version
     * stamp and key set.
     */
    private static final String PREF_NAME = "NAME";
    private static final String PREF_SELECTABLE = "SELECTABLE";
    private static final String PREF_FROM_FORUM_VERSION = UserType.class.getSimpleName() + "_PREF_FROM_FORUM_VERSION";
    private static final String PREF_KEY_SET = UserType.class.getSimpleName() + "_PREF_KEY_SET";

    /**
     * isAdminType compares against ADMIN_TYPE. SPECIALIST_TYPE is one of the keys that
     * mapTypeKeyToTransletedResource translates.
     */
    public static final String ADMIN_TYPE = "user_type_3";
    public static final String SPECIALIST_TYPE = "user_type_5";

    // ====== Firebase ====================================

    public static final String REFERENCE = "USER_TYPE";

    // ====== Firebase content =======================

    private String key = "";
    private String name = "";
    private boolean selectable;

    public String getName() {
        return LOG.t("getName()", name);
    }

    /**
     * Gets the translated name of this type. Unknown type keys fall back to the translation of the default user-type.
     *
     * @return The translation for the user-type.
     */
    public String getTranslatedName() {
        LOG.t("getTranslatedName()");
        // The translation depends only on the key, not on the stored name, so a type rebuilt from
        // an empty cache still gets a label.
        int userTypeRes = mapTypeKeyToTransletedResource(this.key);
        return App.getLocalizedResources().getString(userTypeRes);
    }

    @StringRes
    private int mapTypeKeyToTransletedResource(String typeKey) {
        // Any key without a case falls to the default; for example "user_type_2" or the initial
        // empty key both map to R.string.user_type_0.
        switch (typeKey) {
            case "user_type_1":
                return R.string.user_type_1;
            case "user_type_3":
                return R.string.user_type_3;
            case "user_type_4":
                return R.string.user_type_4;
            case "user_type_5":
                return R.string.user_type_5;
            default:
                return R.string.user_type_0;
        }
    }

    public boolean isSelectable() {
        return LOG.t("isSelectable()", selectable);
    }

    @Exclude
    public String getKey() {
        return LOG.t("getUid()", key);
    }

    @Override
    public String toString() {
        return "UserType{" +
                "key='" + key + '\'' +
                ", name='" + name + '\'' +
                ", selectable=" + selectable +
                '}';
    }

    // ====== Preference ================================================================================================================================

    private void addToEditor(SharedPreferences.Editor editor) {
        LOG.t("addToEditor()");
        // This only stages the entries on the caller's editor; nothing is written until the caller
        // applies or commits.
        editor.putString(getPreferenceNameKey(), name)
                .putBoolean(getReferenceSelectableKey(), selectable);
    }

    private void removeFromEditor(SharedPreferences.Editor editor) {
        LOG.t("removeFromEditor()");
        editor.remove(getPreferenceNameKey())
                .remove(getReferenceSelectableKey());
    }

    private void loadFromPreference(SharedPreferences preferences) {
        LOG.t("loadFromPreference()");
        // Missing entries default to an empty name and not selectable, so an uncached key yields a
        // blank type instead of an error.
        name = preferences.getString(getPreferenceNameKey(), "");
        selectable = preferences.getBoolean(getReferenceSelectableKey(), false);
    }

    private String getPreferenceNameKey() {
        return key + "_" + PREF_NAME;
    }

    private String getReferenceSelectableKey() {
        return key + "_" + PREF_SELECTABLE;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserType userType = (UserType) o;
        // Identity rests on the key alone, which lets the HashSet in saveTypesToPreference merge
        // entries that share a key.
        return key.equals(userType.key);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    private static List<UserType> getTypesFromPreference(SharedPreferences preferences) {
        LOG.t("getTypesFromPreference()");
        // The keys come from a Set, so the returned list has no defined order.
        Set<String> keySet = getKeySetFromPreference(preferences);
        List<UserType> typeList = new ArrayList<>();

        for (String key : keySet) {
            UserType type = getUserTypeFromPreference(preferences, key);
            typeList.add(type);
        }

        return typeList;
    }

    @NonNull
    private static UserType getUserTypeFromPreference(SharedPreferences preferences, String key) {
        UserType type = new UserType();
        type.key = key;
        type.loadFromPreference(preferences);
        return type;
    }

    @SuppressLint("ApplySharedPref")
    private static void clearTypesFromPreference() {
        LOG.t("clearTypesFromPreference()");
        // This reads the App-wide preferences, not the instance passed to saveTypesToPreference.
        SharedPreferences preferences = App.get().getPreferences();
        SharedPreferences.Editor editor = preferences.edit();

        Set<String> keySet = getKeySetFromPreference(preferences);
        removeKeySetFromEditor(editor);

        // One instance is reused because only its key matters for building the preference names to
        // remove.
        UserType type = new UserType();
        for (String key : keySet) {
            type.key = key;
            type.removeFromEditor(editor);
        }
        // commit writes the removals synchronously, before saveTypesToPreference opens its own
        // editor and applies the new entries.
        editor.commit();
        LOG.d("All UserTypes deleted!");
    }

    private static void saveTypesToPreference(int atVersion, SharedPreferences preferences, List<UserType> list) {
        LOG.t("saveTypesToPreference()");
        clearTypesFromPreference();

        // Duplicates by key collapse here. HashSet keeps the first element added, so with two
        // "user_type_1" entries the earlier one in the list is stored.
        final Set<UserType> typeSet = new HashSet<>(list);
        SharedPreferences.Editor e = preferences.edit();
        // loadAll compares this stamp with the forum's user-type version to decide whether the
        // cache is still valid.
        e.putInt(PREF_FROM_FORUM_VERSION, atVersion);
        e.putStringSet(PREF_KEY_SET, getKeySetFromUserTypes(typeSet));
        for (UserType type : typeSet) {
            type.addToEditor(e);
        }
        e.apply();
        LOG.d("All UserTypes saved!");
    }

    private static Set<String> getKeySetFromUserTypes(Set<UserType> userTypeSet) {
        LOG.t("getKeySetFromUserTypes()");
        final Set<String> keySet = new HashSet<>();
        for (UserType type : userTypeSet) {
            keySet.add(type.key);
        }
        return keySet;
    }

    private static Set<String> getKeySetFromPreference(SharedPreferences preferences) {
        LOG.t("getKeySetFromPreference()");
        // When no key set is stored, an empty set is returned, so readers and clearing both do
        // nothing.
        return preferences.getStringSet(PREF_KEY_SET, new HashSet<String>());
    }

    private static void removeKeySetFromEditor(SharedPreferences.Editor editor) {
        LOG.t("removeKeySetFromEditor()");
        editor.remove(PREF_KEY_SET);
    }

    // ====== Loaders ================================================================================================================================================

    /**
     * Gets the translated name for a user-type. Unknown type keys fall back to the translation of the default user-type.
     *
     * @param typeKey The key of the user-type.
     * @return The translated name of the user-type.
     */
    public static String getTranslatedNameFromKey(String typeKey) {
        LOG.t("getTranslatedNameFromKey()", typeKey);
        // The cached name and flag are loaded but unused here; only the key drives the
        // translation, so uncached keys still translate.
        return getUserTypeFromPreference(App.get().getPreferences(), typeKey).getTranslatedName();
    }

    /**
     * Loads all selectable user-types. This will first check if the stored user-types were saved at the current user-type version of the forum.
     * If so the user-types will be loaded from the cache, else from firebase.
     *
     * @param listener Receives the loaded user-types or the failure.
     */
    public static void loadAll(final OnLoadCompleteListener<List<UserType>> listener) {
        LOG.t("loadAll()");
        final SharedPreferences preferences = App.get().getPreferences();
        // Integer.MIN_VALUE as the default makes a missing stamp older than any version, so the
        // first call always queries Firebase. With a stored 3 and forum version 3 the cache is
        // used; with forum version 4 it reloads.
        final int lastUpdateAtVersion = preferences.getInt(PREF_FROM_FORUM_VERSION, Integer.MIN_VALUE);
        final int forumVersion = ForumVersion.fromPreference().getUserTypeVersion();

        if (lastUpdateAtVersion >= forumVersion) {
            LOG.d("Forum version did not change, load from preference!");
            listener.onLoadComplete(getTypesFromPreference(preferences), null);
        } else {
            LOG.i("Forum version did change! Reload from firebase!");
            Query query = FirebaseDB.getReference(REFERENCE);
            query.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot dataSnapshot) {
                    LOG.d("UserType count: " + dataSnapshot.getChildrenCount());
                    List<UserType> userTypes = new ArrayList<>();
                    for (DataSnapshot child : dataSnapshot.getChildren()) {
                        // Firebase fills name and selectable from the child's fields.
                        // Non-selectable children are dropped before the node key is assigned.
                        UserType type = child.getValue(UserType.class);
                        if (type.selectable) {
                            type.key = child.getKey();
                            userTypes.add(type);
                        }
                    }
                    // An empty result is reported as NOT_FOUND without touching the cache or its
                    // stamp, so the next call queries Firebase again.
                    if (userTypes.isEmpty()) {
                        listener.onLoadComplete(null, new LoadException("No User-types found!", LoadException.Failure.NOT_FOUND));
                    } else {
                        saveTypesToPreference(forumVersion, preferences, userTypes);
                        listener.onLoadComplete(userTypes, null);
                    }
                }

                @Override
                public void onCancelled(DatabaseError databaseError) {
                    // A cancelled read is wrapped with the CANCELLED failure, and no cached data
                    // is offered as a fallback.
                    listener.onLoadComplete(null, new LoadException(databaseError.toException(), LoadException.Failure.CANCELLED));
                }
            });
        }
    }

    /**
     * Calling equals on the constant means a null argument returns false instead of throwing.
     */
    public static boolean isAdminType(String type) {
        return ADMIN_TYPE.equals(type);
    }
}
