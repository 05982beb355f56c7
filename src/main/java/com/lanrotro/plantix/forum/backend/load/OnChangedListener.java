/*
 * Watches one database node for value events and reports each change to an OnChangeListener as the
 * previous copy paired with the newly parsed instance. The constructor takes a clone of the
 * listenable as the first baseline, and every delivered snapshot replaces that baseline with a
 * clone of itself. listen(false) suppresses the first snapshot and only stores it as the baseline,
 * while listen(true) reports it as well; stopListen detaches this listener from the same
 * reference.
 */
package com.lanrotro.plantix.forum.backend.load;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.Exclude;
import com.google.firebase.database.ValueEventListener;
import com.lanrotro.plantix.forum.firebase.crash.FirebaseException;
import com.lanrotro.plantix.forum.log.PLogger;

/**
 * Listens on changes for an instance from db.
 *
 */
public class OnChangedListener<T extends OnChangedListener.Listenable<T>> implements ValueEventListener {

    private static final PLogger LOG = PLogger.forClass(OnChangedListener.class);
    private final DatabaseReference reference;
    private final OnChangeListener<T> listener;
    private final Listenable<T> listenable;
    /**
     * Baseline handed out as the old value on the next change; it is replaced after every snapshot
     * that parses.
     */
    private Listenable<T> listenableClone;
    /**
     * When false, the next existing snapshot only becomes the baseline and is not reported.
     */
    private boolean getFirstInstance;

    public interface OnChangeListener<T> {
        void onChanged(@NonNull T pPost, @Nullable T pChange);
        void onRemoved();
        void onCancelled(LoadException pDatabaseError);
    }

    public interface Listenable<T> {
        @NonNull T cloneThis();
        @NonNull @Exclude DatabaseReference getDBReference();
        @Nullable T fromSnapshot(DataSnapshot dataSnapshot);
    }

    public OnChangedListener(@NonNull Listenable<T> pListenable, @NonNull OnChangeListener<T> pChangeListener) {
        reference = pListenable.getDBReference();
        listenable = pListenable;
        listenableClone = pListenable.cloneThis();
        listener = pChangeListener;
    }

    public void listen(boolean pGetFirstInstance) {
        LOG.t("listen()");
        getFirstInstance = pGetFirstInstance;
        reference.addValueEventListener(this);
    }

    public void stopListen() {
        LOG.t("stopListen()");
        reference.removeEventListener(this);
    }

    @Override
    public void onDataChange(DataSnapshot dataSnapshot) {
        LOG.t("onDataChanged() for:" + listenable.getDBReference().getKey());
        // A missing node counts as a removal; setting the flag makes a node created again at the
        // same reference be reported right away.
        if (!dataSnapshot.exists()) {
            listener.onRemoved();
            // new post will also recognize as first instance!
            getFirstInstance = true;
        } else if (getFirstInstance) {
            T post = listenable.fromSnapshot(dataSnapshot);
            if (post == null) {
                FirebaseException.printAndReport("Could not parse data Snapshot! [" + dataSnapshot + "]");
                return;
            }
            // The baseline goes through cloneThis before it is handed over, and the new instance's
            // cloneThis becomes the next baseline.
            T oldPost = listenableClone.cloneThis();
            listener.onChanged(oldPost, post);
            listenableClone = post.cloneThis();
        } else {
            LOG.v("Will skip first instance. Only changes will be handed over..");
            // The flag is set before parsing, so if this snapshot cannot be parsed the next one is
            // still reported, compared against the constructor's baseline.
            getFirstInstance = true;
            // store the first instance in case the post is changed again immediately and we need something to
            // compare to.
            T first = listenable.fromSnapshot(dataSnapshot);
            if (first == null) {
                FirebaseException.printAndReport("Could not parse data Snapshot! [" + dataSnapshot + "]");
                return;
            }
            listenableClone = first.cloneThis();
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
        LOG.t("onCancelled()");
        // Detaches first, then wraps the database error as a CANCELLED LoadException for the
        // listener.
        stopListen();
        LoadException loadException = new LoadException(databaseError.toException(), LoadException.Failure.CANCELLED);
        listener.onCancelled(loadException);
    }
}
