// Part of the stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served
// here): a value listener that removes itself after its first event.
package com.google.firebase.database;

final class SingleValueListener implements ValueEventListener {
    private final Query query;
    private final ValueEventListener listener;

    SingleValueListener(Query query, ValueEventListener listener) {
        this.query = query;
        this.listener = listener;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        query.removeEventListener(this);
        listener.onDataChange(snapshot);
    }

    @Override
    public void onCancelled(DatabaseError error) {
        query.removeEventListener(this);
        listener.onCancelled(error);
    }
}
