package com.lanrotro.plantix.forum.backend.load;

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

/**
 * Marks Listeners that are ongoing and should not be destroyed accidentally.
 *
 */
public interface IOngoingEventListener<T> {
    /**
     * Keeps the reference and listener together so unregister() can detach them later.
     */
    void registerOngoing(DatabaseReference pDBRef, ValueEventListener pRegisteredAt);
    OnLoadCompleteListener<T> getLoadListener();
    void unregister();
}
