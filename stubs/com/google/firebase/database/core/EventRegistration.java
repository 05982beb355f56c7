// Part of the stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served
// here): one listener attached to one query. The Repo delivers its events until it is removed, then tells
// the zombie listener (if any).
package com.google.firebase.database.core;

import com.google.firebase.database.core.view.QuerySpec;

import java.util.List;

public abstract class EventRegistration {
    public boolean isUserInitiated;
    public EventRegistrationZombieListener listener;
    volatile boolean removed;

    public abstract QuerySpec getQuerySpec();

    /** The listener object the program passed in. */
    abstract Object getEventListener();

    /** The events for a change of the seen node from oldNode (null: nothing seen yet) to newNode. */
    abstract List<Runnable> events(Object oldNode, Object newNode, boolean initial);
}
