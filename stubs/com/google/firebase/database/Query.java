// Stand-in for Firebase Realtime Database's Query (com.google.firebase:firebase-database, not served here).
// Listeners are attached through Query$3 on the repo; events come on the main thread.
// (No anonymous classes in here: their generated names would clash with Query$3.)
package com.google.firebase.database;

import androidx.annotation.NonNull;

import com.google.firebase.database.core.ChildEventRegistration;
import com.google.firebase.database.core.Path;
import com.google.firebase.database.core.Repo;
import com.google.firebase.database.core.ValueEventRegistration;
import com.google.firebase.database.core.view.QueryParams;
import com.google.firebase.database.core.view.QuerySpec;

public class Query {
    public Repo repo;
    public Path path;
    public QueryParams params;

    Query(Repo repo, Path path, QueryParams params) {
        this.repo = repo;
        this.path = path;
        this.params = params;
    }

    QuerySpec spec() {
        return new QuerySpec(path, params);
    }

    public void addListenerForSingleValueEvent(@NonNull ValueEventListener listener) {
        addValueEventListener(new SingleValueListener(this, listener));
    }

    @NonNull
    public ValueEventListener addValueEventListener(@NonNull ValueEventListener listener) {
        repo.scheduleNow(new Query$3(this, new ValueEventRegistration(repo, listener, spec())));
        return listener;
    }

    @NonNull
    public ChildEventListener addChildEventListener(@NonNull ChildEventListener listener) {
        repo.scheduleNow(new Query$3(this, new ChildEventRegistration(repo, listener, spec())));
        return listener;
    }

    public void removeEventListener(@NonNull ValueEventListener listener) {
        repo.removeEventRegistration(listener, spec());
    }

    public void removeEventListener(@NonNull ChildEventListener listener) {
        repo.removeEventRegistration(listener, spec());
    }

    @NonNull
    public Query orderByKey() {
        return new Query(repo, path, params.orderByKey());
    }

    /** With orderByKey(): only the child with this key. */
    @NonNull
    public Query equalTo(@NonNull String value) {
        return new Query(repo, path, params.equalTo(value));
    }

    @Override
    public String toString() {
        return path.toString();
    }
}
