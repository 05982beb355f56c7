// Part of the stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served
// here): a ChildEventListener attached to a query; changes are reported per child, in key order.
package com.google.firebase.database.core;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.core.view.QuerySpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class ChildEventRegistration extends EventRegistration {
    public final Repo repo;
    public final ChildEventListener eventListener;
    public final QuerySpec spec;

    public ChildEventRegistration(Repo repo, ChildEventListener eventListener, QuerySpec spec) {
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
        Map<String, Object> oldChildren = children(oldNode);
        Map<String, Object> newChildren = children(newNode);
        List<Runnable> events = new ArrayList<>();
        for (Map.Entry<String, Object> entry : oldChildren.entrySet()) {
            if (!newChildren.containsKey(entry.getKey())) {
                DataSnapshot removed = new DataSnapshot(entry.getKey(), entry.getValue());
                events.add(() -> eventListener.onChildRemoved(removed));
            }
        }
        String previousKey = null;
        for (Map.Entry<String, Object> entry : newChildren.entrySet()) {
            DataSnapshot snapshot = new DataSnapshot(entry.getKey(), entry.getValue());
            String previous = previousKey;
            if (!oldChildren.containsKey(entry.getKey())) {
                events.add(() -> eventListener.onChildAdded(snapshot, previous));
            } else if (!Objects.equals(oldChildren.get(entry.getKey()), entry.getValue())) {
                events.add(() -> eventListener.onChildChanged(snapshot, previous));
            }
            previousKey = entry.getKey();
        }
        return events;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> children(Object node) {
        return node instanceof Map ? (Map<String, Object>) node : Collections.emptyMap();
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ChildEventRegistration)) {
            return false;
        }
        ChildEventRegistration other = (ChildEventRegistration) o;
        return other.eventListener == eventListener && other.repo == repo && other.spec.equals(spec);
    }

    @Override
    public int hashCode() {
        return Objects.hash(System.identityHashCode(eventListener), System.identityHashCode(repo), spec);
    }
}
