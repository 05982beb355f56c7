/*
 * Central access point for Firebase database references. Every path is placed under the route from
 * RouteUtil.getRoute(), and offline persistence is enabled once, when the class is first loaded.
 */
package com.lanrotro.plantix.forum.backend.database;

import android.support.annotation.NonNull;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.RouteUtil;

/**
 * Reference implementation of a Firebase database for this given app module.
 */
public final class FirebaseDB {

    private static final PLogger LOG = PLogger.forClass(FirebaseDB.class);


    static {
        LOG.i("Using reference path: " + RouteUtil.getRoute());
        LOG.i("set FirebasePersistence enabled: " + true);
        // Firebase accepts setPersistenceEnabled only before the database instance is otherwise
        // used, so the static initializer runs it ahead of any getReference call made through this
        // class.
        FirebaseDatabase.getInstance().setPersistenceEnabled(true);
    }

    private FirebaseDB() {
    }

    public static DatabaseReference getReference() {
        return FirebaseDatabase.getInstance().getReference(RouteUtil.getRoute());
    }

    public static DatabaseReference getReference(@NonNull String reference) {
        return FirebaseDatabase.getInstance().getReference(RouteUtil.getRoute() + "/" + reference);
    }

    public static String createKey(@NonNull String reference) {
        // push() creates a child reference with a client-generated unique key; only that key is
        // returned, and nothing is written.
        return getReference(reference).push().getKey();
    }

}
