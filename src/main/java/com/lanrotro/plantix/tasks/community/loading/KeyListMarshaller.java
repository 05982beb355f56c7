/*
 * Turns a database snapshot task result into the list of its direct child keys, in the snapshot's
 * iteration order. A null or childless snapshot yields an empty list, never null.
 */
package com.lanrotro.plantix.tasks.community.loading;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.database.DataSnapshot;

import java.util.ArrayList;
import java.util.List;

public class KeyListMarshaller implements Continuation<DataSnapshot, List<String>> {
    @Override
    public List<String> then(Task<DataSnapshot> task) throws Exception {
        DataSnapshot rootNode = task.getResult();
        List<String> keys = new ArrayList<>();
        if (rootNode != null && rootNode.hasChildren()) {
            for (DataSnapshot child : rootNode.getChildren()) {
                keys.add(child.getKey());
            }
        }
        return keys;
    }
}
