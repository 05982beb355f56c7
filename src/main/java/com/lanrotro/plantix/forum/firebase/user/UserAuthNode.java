/*
 * Maps a sign-in provider's user ID to the app's unique user ID in the "USER_AUTH" database node,
 * for both writing and reading. Writes use a fluent instance: update() creates one, addUUID or
 * removeUUID each call clearUpdate() and then stage one entry, and execute() sends the staged map
 * in a single updateChildren call and reports success as a Boolean. Reads use the static
 * getPlantixUIDByFirebaseUID, which loads the child once and answers a load listener with either
 * the ID or a LoadException.
 */
package com.lanrotro.plantix.forum.firebase.user;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.lanrotro.plantix.forum.backend.database.FirebaseDB;
import com.lanrotro.plantix.forum.backend.load.LoadException;
import com.lanrotro.plantix.forum.backend.load.OnLoadCompleteListener;
import com.lanrotro.plantix.forum.backend.nodeupdate.AbstractNodeUpdate;
import com.lanrotro.plantix.forum.backend.nodeupdate.OnCompleteListener;
import com.lanrotro.plantix.forum.log.PLogger;

public final class UserAuthNode extends AbstractNodeUpdate<Boolean>
{
    public static final String        REFERENCE = "USER_AUTH";
    private static final PLogger LOG       = PLogger.forClass(UserAuthNode.class);

    /**
     * The constructor is private, so this factory is the only way to get an instance.
     */
    public static UserAuthNode update()
    {
        return new UserAuthNode();
    }

    private UserAuthNode()
    {
        super(REFERENCE);
    }

    /**
     * The stored value is the unique user ID returned by IUserManager.Factory at the moment this
     * is called, not when execute() later runs.
     */
    UserAuthNode addUUID( String providerUID )
    {
        clearUpdate();
        add(providerUID, IUserManager.Factory.getUniquePlantixUserId().get());
        return this;
    }

    /**
     * Stages the deletion of the providerUID entry and returns this so execute() can be chained.
     */
    UserAuthNode removeUUID( String providerUID )
    {
        clearUpdate();
        remove(providerUID);
        return this;
    }

    /**
     * super.execute gets the listener first; the Firebase task outcome is then reduced to
     * task.isSuccessful(), and with a null listener the result is simply dropped.
     */
    @Override public void execute(@Nullable final OnCompleteListener<Boolean> onCompleteListener)
    {
        super.execute(onCompleteListener);
        FirebaseDB.getReference()
                .updateChildren(getUpdateMap())
                .addOnCompleteListener(new com.google.android.gms.tasks.OnCompleteListener<Void>()
                {
                    @Override public void onComplete(@NonNull Task<Void> task)
                    {
                        if(onCompleteListener != null)
                        {
                            onCompleteListener.onComplete(task.isSuccessful());
                        }
                    }
                });
    }

    /**
     * Reads the child once through a single-value event, so no listener stays registered. Each
     * callback passes the listener exactly one non-null argument: the ID, or a LoadException
     * marked NOT_FOUND or CANCELLED.
     */
    public static void getPlantixUIDByFirebaseUID( String providerUID, final OnLoadCompleteListener<String> listener )
    {
        LOG.t("getPlantixUIDByFirebaseUID()", providerUID);
        FirebaseDB.getReference(REFERENCE)
                .child(providerUID)
                .addListenerForSingleValueEvent(new ValueEventListener()
                {
                    @Override public void onDataChange(DataSnapshot dataSnapshot)
                    {
                        LOG.t("getPlantixUIDByFirebaseUID.onDataChange()");
                        if(dataSnapshot != null)
                        {
                            String plantixUID = dataSnapshot.getValue(String.class);
                            LOG.d("Found plantixUID("+plantixUID+"), with providerUID: "+providerUID);
                            // A missing child gives a null value, and an empty string is treated
                            // the same way; both fall through to the NOT_FOUND result below.
                            if(plantixUID != null && !plantixUID.isEmpty())
                            {
                                listener.onLoadComplete(plantixUID, null);
                                return;
                            }
                        }
                        listener.onLoadComplete(null, new LoadException("No user found with for providerUID: "+providerUID, LoadException.Failure.NOT_FOUND));
                    }

                    @Override public void onCancelled(DatabaseError databaseError)
                    {
                        listener.onLoadComplete(null, new LoadException("Could not load for providerUID: "+providerUID, LoadException.Failure.CANCELLED));
                    }
                });
    }
}
