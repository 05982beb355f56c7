/*
 * Builds Firebase Storage references rooted at the route returned by RouteUtil, so every path
 * obtained through this class starts with that route.
 */
package com.lanrotro.plantix.forum.firebase.storage;

import android.support.annotation.NonNull;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.lanrotro.plantix.forum.log.PLogger;
import com.lanrotro.plantix.util.RouteUtil;

public class PlantixFirebaseStorage {
    private static final PLogger LOG = PLogger.forClass(PlantixFirebaseStorage.class);

    private PlantixFirebaseStorage() {}

    static {
        LOG.i("Using storage reference path: " + RouteUtil.getRoute());
    }

    public static StorageReference getReference() {
        return FirebaseStorage.getInstance().getReference(RouteUtil.getRoute());
    }

    public static StorageReference getReference(@NonNull String reference) {
        // The route is read again on each call; for example, route "r" and reference "a/b" give
        // "r/a/b".
        return FirebaseStorage.getInstance().getReference(RouteUtil.getRoute() + "/" + reference);
    }

}
