/*
 * Reads a Firebase Realtime Database node once and maps it to a given class, then reports one
 * result to an OnLoadCompleteListener. The result is either the value with no error, or null with
 * a LoadException whose Failure says why. ForumSettings and ForumVersion both load their data this
 * way.
 */
package com.lanrotro.plantix.forum.backend;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.lanrotro.plantix.forum.backend.database.FirebaseDB;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.log.PLogger;

public final class SimpleFirebaseLoader {

    private static final PLogger LOG = PLogger.forClass(SimpleFirebaseLoader.class);

    private SimpleFirebaseLoader() {
    }

    /**
     * listener must not be null; the result arrives asynchronously, when Firebase delivers the
     * data or cancels the read.
     */
    public static <T> void loadSingle(final String reference, final Class<T> clazz, final OnLoadCompleteListener<T> listener) {
        final String className = clazz.getSimpleName();
        LOG.t("loadSingle() for class " + className);

        FirebaseDB.getReference(reference).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                LOG.t("onDataChange()");
                // A node that is missing, or that cannot be mapped to clazz, gives a null value
                // and is reported as UNKNOWN; a null snapshot is reported as NOT_FOUND.
                if (dataSnapshot != null) {
                    T value = dataSnapshot.getValue(clazz);
                    if (value != null) {
                        listener.onLoadComplete(value, null);
                    } else {
                        listener.onLoadComplete(null, new LoadException("Could not load " + className + " with ref: " + reference, LoadException.Failure.UNKNOWN));
                    }
                } else {
                    listener.onLoadComplete(null, new LoadException("Could not load " + className + " with ref: " + reference + ", dataSnapshot == null", LoadException.Failure.NOT_FOUND));
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                listener.onLoadComplete(null, new LoadException(databaseError.toException(), LoadException.Failure.CANCELLED));
            }
        });
    }
}
