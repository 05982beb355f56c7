// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served here): an
// in-memory database for this process. What is written is kept; reads, queries, listeners and transactions
// answer from it.
package com.google.firebase.database;

import androidx.annotation.NonNull;

import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    private final Repo repo = new Repo();
    private boolean persistenceEnabled;

    private FirebaseDatabase() {
    }

    @NonNull
    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    @NonNull
    public DatabaseReference getReference() {
        return getReference("");
    }

    @NonNull
    public DatabaseReference getReference(@NonNull String path) {
        return new DatabaseReference(repo, new Path(path));
    }

    /** Kept as set; the in-memory data lives as long as the process either way. */
    public synchronized void setPersistenceEnabled(boolean isEnabled) {
        this.persistenceEnabled = isEnabled;
    }
}
