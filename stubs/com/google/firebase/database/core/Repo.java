// Part of the stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served
// here): the in-memory database. It keeps the tree of values, the listener registrations, and after every
// write tells each registration whose view changed (events are delivered on the main thread, in order).
// Nodes are never changed once stored; a write copies the maps along its path, so snapshots stay as read.
package com.google.firebase.database.core;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.database.core.view.QuerySpec;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class Repo {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final ExecutorService worker = Executors.newSingleThreadExecutor(r -> {
        Thread thread = new Thread(r, "FirebaseDatabaseStandIn");
        thread.setDaemon(true);
        return thread;
    });
    private final List<EventRegistration> registrations = new ArrayList<>();
    private final Map<EventRegistration, Object> seenNodes = new IdentityHashMap<>();
    private Object root;

    /** Runs the (registration) work at once, on the calling thread. */
    public void scheduleNow(Runnable runnable) {
        runnable.run();
    }

    public void runInBackground(Runnable runnable) {
        worker.execute(runnable);
    }

    public void postToMain(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public synchronized Object getNode(Path path) {
        return NodeUtils.get(root, path);
    }

    public synchronized void setNode(Path path, Object node) {
        root = NodeUtils.set(root, path, node);
        raiseEvents();
    }

    /** Writes all the nodes, then raises the events once. */
    public synchronized void updateNodes(Map<Path, Object> nodes) {
        for (Map.Entry<Path, Object> entry : nodes.entrySet()) {
            root = NodeUtils.set(root, entry.getKey(), entry.getValue());
        }
        raiseEvents();
    }

    /** Writes the node only if the path still holds expected (the very node read before). */
    public synchronized boolean compareAndSet(Path path, Object expected, Object node) {
        if (NodeUtils.get(root, path) != expected) {
            return false;
        }
        setNode(path, node);
        return true;
    }

    public synchronized void addEventRegistration(EventRegistration registration) {
        registrations.add(registration);
        raise(registration, true);
    }

    /** Removes the registrations of the listener on the query. */
    public synchronized void removeEventRegistration(Object eventListener, QuerySpec spec) {
        List<EventRegistration> removed = new ArrayList<>();
        for (EventRegistration registration : registrations) {
            if (registration.getEventListener() == eventListener && registration.getQuerySpec().equals(spec)) {
                removed.add(registration);
            }
        }
        for (EventRegistration registration : removed) {
            registration.removed = true;
            registrations.remove(registration);
            seenNodes.remove(registration);
            if (registration.listener != null) {
                registration.listener.onZombied(registration);
            }
        }
    }

    private void raiseEvents() {
        for (EventRegistration registration : new ArrayList<>(registrations)) {
            raise(registration, false);
        }
    }

    private void raise(EventRegistration registration, boolean initial) {
        QuerySpec spec = registration.getQuerySpec();
        Object node = spec.params.filter(NodeUtils.get(root, spec.path));
        Object seen = seenNodes.get(registration);
        if (!initial && (seen == node || Objects.equals(seen, node))) {
            return;
        }
        seenNodes.put(registration, node);
        for (Runnable event : registration.events(initial ? null : seen, node, initial)) {
            mainHandler.post(() -> {
                if (!registration.removed) {
                    event.run();
                }
            });
        }
    }
}
