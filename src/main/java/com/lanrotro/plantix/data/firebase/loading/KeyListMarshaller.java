/*
 * Turns a finished snapshot task into a list of the keys of its direct children, in the snapshot's
 * iteration order, for use as a task continuation.
 */
package com.lanrotro.plantix.data.firebase.loading;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;

import java.util.ArrayList;
import java.util.List;

public class KeyListMarshaller implements Continuation<DataSnapshot, List<String>>
{
    @Override
    public List<String> then(@NonNull Task<DataSnapshot> task)
    {
        DataSnapshot dataSnapshot = task.getResult();
        List<String> keys         = new ArrayList<>();
        // A null snapshot or one with no children yields an empty list, never null.
        if(dataSnapshot != null && dataSnapshot.getChildrenCount() > 0)
        {
            for(DataSnapshot child : dataSnapshot.getChildren())
            {
                keys.add(child.getKey());
            }
        }
        return keys;
    }
}
