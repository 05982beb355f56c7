// Part of the stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served
// here): the job that attaches a listener registration to the query's repo.
package com.google.firebase.database;

import com.google.firebase.database.core.EventRegistration;

public class Query$3 implements Runnable {
    private final Query query;
    private final EventRegistration registration;

    public Query$3(Query query, EventRegistration registration) {
        this.query = query;
        this.registration = registration;
    }

    @Override
    public void run() {
        query.repo.addEventRegistration(registration);
    }
}
