// Part of the stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served
// here): a ValueEventListener attached to a query.
package com.google.firebase.database.core;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.database.core.view.QuerySpec;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class ValueEventRegistration extends EventRegistration {
    public final Repo repo;
    public final ValueEventListener eventListener;
    public final QuerySpec spec;

    public ValueEventRegistration(Repo repo, ValueEventListener eventListener, QuerySpec spec) {
        this.repo = repo;
        this.eventListener = eventListener;
        this.spec = spec;
    }

    @Override
    public QuerySpec getQuerySpec() {
        return spec;
    }

    @Override
    Object getEventListener() {
        return eventListener;
    }

    @Override
    List<Runnable> events(Object oldNode, Object newNode, boolean initial) {
        // Only onDataChange is ever queued here; the library's registration also calls onCancelled
        // when a listen fails, which this stub never does.
        DataSnapshot snapshot = new DataSnapshot(spec.path.getBack(), newNode);
        return Collections.singletonList(() -> eventListener.onDataChange(snapshot));
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ValueEventRegistration)) {
            return false;
        }
        ValueEventRegistration other = (ValueEventRegistration) o;
        return other.eventListener == eventListener && other.repo == repo && other.spec.equals(spec);
    }

    @Override
    public int hashCode() {
        return Objects.hash(System.identityHashCode(eventListener), System.identityHashCode(repo), spec);
    }
}
