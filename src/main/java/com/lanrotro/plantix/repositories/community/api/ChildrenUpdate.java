package com.lanrotro.plantix.repositories.community.api;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.lanrotro.plantix.forum.log.Budgie;
import com.lanrotro.plantix.util.BuildType;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Collects path/value pairs under one root and sends them in a single updateChildren() call. The
 * state can be turned into JSON and back.
 */
public class ChildrenUpdate {
    public Map<String, Object> updateMap = new HashMap<>();
    public String root;

    public ChildrenUpdate(String root) {
        this.root = root;
        if(root == null || root.isEmpty()) {
            throw new IllegalArgumentException("Root reference must not be null nor empty for ChildrenUpdate!");
        }
    }

    /**
     * Inverse of toJson(). Both keep nulls, so a null root, map or value survives the round trip
     * and is caught by execute().
     */
    public static ChildrenUpdate fromJson(String json) throws IOException {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<ChildrenUpdate> adapter = moshi.adapter(ChildrenUpdate.class);
        return adapter.serializeNulls().fromJson(json);
    }

    /**
     * Adds a value or an update entry to the update map that calling execute() will put to the
     * Firebase database.
     * @param key Path of the field to be updated by the update. Must point to a child of the root
     *            reference context
     * @param value The value to be put to the given path. Must not be null.
     */
    public void put(String key, Object value) {
        if(value == null) {
            throw new IllegalArgumentException("Can't put null as value to update map! Did you mean" +
                    " to use remove()? Node: " + root + "/" + key);
        }
        updateMap.put(key, value);
    }

    /**
     * Uploads the ChildrenUpdate to the Firebase database by putting the attached update map with
     * a call to Firebases {@link DatabaseReference#updateChildren(Map)}.
     * @return Task<Void/> which completes if update was successful.
     */
    public Task<Void> execute() {
        // Checked again because root and updateMap are public and may be set after construction or
        // by fromJson().
        if(root == null || root.isEmpty()) {
            return Tasks.forException(new IllegalArgumentException("Can't execute ChildrenUpdate with root null or empty! Is null: " + (root == null)));
        }
        if (updateMap == null) {
            return Tasks.forException(new IllegalArgumentException("Can't execute ChildrenUpdate with null updateMap!"));
        }
        // An empty map completes at once with a null result and makes no database call.
        if (updateMap.isEmpty()) {
            return Tasks.forResult(null);
        }
        if (BuildType.DEBUG.isCurrent()) {
            Budgie.d("Push children update to: " + root);
            Budgie.d("UpdateMap: ");
            for (Map.Entry<String, Object> entry : updateMap.entrySet()) {
                // Null values can still arrive through the public map or fromJson().
                // updateChildren() treats them as deletions.
                if (entry.getValue() != null) {
                    Budgie.d("put: [" + entry.getKey() + "|" + entry.getValue() + "]");
                } else {
                    Budgie.d("del: [" + entry.getKey() + "]");
                }
            }
        }
        // Keys are paths relative to root. All entries of one updateChildren() call are applied
        // together.
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference(root);
        return ref.updateChildren(updateMap);
    }

    /**
     * Joins with a slash, e.g. ("posts/p1", "likes") gives "posts/p1/likes".
     */
    public final String getMapNode(String parentNodePath, String childNode) {
        return parentNodePath + "/" + childNode;
    }

    public String toJson() {
        Moshi moshi = new Moshi.Builder().build();
        JsonAdapter<ChildrenUpdate> adapter = moshi.adapter(ChildrenUpdate.class);
        return adapter.serializeNulls().toJson(this);
    }
}
