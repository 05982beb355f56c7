/*
 * Holds the device-local user id as a lazily created singleton backed by a preference. The first
 * read loads the stored id, or generates a random UUID and persists it, and later reads return the
 * cached instance. overrideUID writes a new id to preferences and, if an instance is already
 * cached, into that instance too, so holders of it see the change.
 */
package com.lanrotro.plantix.forum.firebase.user;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.support.annotation.NonNull;

import com.google.firebase.crash.FirebaseCrash;
import com.lanrotro.plantix.App;
import com.lanrotro.plantix.forum.log.PLogger;

import java.util.UUID;

public class PlantixUID {
    private static final PLogger LOG = PLogger.forClass(PlantixUID.class);

    private static PlantixUID instance = null;

    private static final String USER_ID_PREF = "user_id";

    private String uid = "";

    private PlantixUID(String uid) {
        this.uid = uid;
    }

    static PlantixUID getPlantixUID() {
        LOG.t("getPlantixUID()");
        if (instance != null) {
            LOG.d("getPlantixUID() from instance.");
            return instance;
        }

        String userId = App.get().getPreferences().getString(USER_ID_PREF, "");
        // An empty stored value counts as missing, so a new id is generated and saved.
        if (userId.equals("")) {
            LOG.i("No userID found, create new!");
            instance = createNewUser();
        } else {
            LOG.i("UserID found in preference!");
            instance = new PlantixUID(userId);
        }
        return instance;
    }

    @SuppressLint("ApplySharedPref")
    static void overrideUID(@NonNull String newUID) {
        LOG.i("overrideUID()", newUID);
        // Null or empty ids are rejected after a breadcrumb is logged to crash reporting, so this
        // path never stores an empty id.
        if (newUID == null || newUID.isEmpty()){
            FirebaseCrash.log("overrideUID()");
            throw new IllegalArgumentException("Can't set PlantixUID with null|empty UID: " + newUID);
        }

        SharedPreferences pref = App.get().getPreferences();
        // commit writes synchronously, so the id is persisted before the method returns; if no
        // instance is cached yet, the next getPlantixUID loads it from preferences.
        pref.edit().putString(USER_ID_PREF, newUID).commit();
        if (instance != null){
            instance.uid = newUID;
        }
    }

    @SuppressLint("ApplySharedPref")
    private static PlantixUID createNewUser() {
        final String newUID = generateUID();
        SharedPreferences pref = App.get().getPreferences();
        // Committed synchronously, so the generated id is persisted before any caller uses it.
        pref.edit().putString(USER_ID_PREF, newUID).commit();
        return LOG.i("createNewUser()", new PlantixUID(newUID));
    }

    static String generateUID() {
        LOG.i("generateUID()");
        // Random version 4 UUID in its 36-character text form.
        return UUID.randomUUID().toString();
    }

    @NonNull
    public String get() {
        LOG.t("get()", uid);
        return uid;
    }

    @Override
    public String toString() {
        return "PlantixUID{" +
                "uid='" + uid + '\'' +
                '}';
    }
}
