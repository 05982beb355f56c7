// Stand-in for Firebase Realtime Database's DataSnapshot (com.google.firebase:firebase-database, not served
// here): the data at one place, as it was when read.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.database.core.NodeUtils;
import com.google.firebase.database.core.Path;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final String key;
    private final Object node;

    public DataSnapshot(String key, Object node) {
        this.key = key;
        this.node = node;
    }

    @Nullable
    public String getKey() {
        return key;
    }

    public boolean exists() {
        return node != null;
    }

    @Nullable
    public Object getValue() {
        return NodeUtils.toPlain(node);
    }

    @Nullable
    public <T> T getValue(@NonNull Class<T> valueType) {
        return NodeUtils.convert(NodeUtils.toPlain(node), valueType);
    }

    @NonNull
    public DataSnapshot child(@NonNull String path) {
        Path childPath = new Path(path);
        return new DataSnapshot(childPath.getBack(), NodeUtils.get(node, childPath));
    }

    public boolean hasChildren() {
        return node instanceof Map && !((Map<?, ?>) node).isEmpty();
    }

    public long getChildrenCount() {
        return node instanceof Map ? ((Map<?, ?>) node).size() : 0;
    }

    @NonNull
    public Iterable<DataSnapshot> getChildren() {
        // Children come in the node map's own iteration order, while the library gives them sorted
        // by the query's ordering.
        List<DataSnapshot> children = new ArrayList<>();
        if (node instanceof Map) {
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) node).entrySet()) {
                children.add(new DataSnapshot((String) entry.getKey(), entry.getValue()));
            }
        }
        return children;
    }

    @Override
    public String toString() {
        return "DataSnapshot { key = " + key + ", value = " + getValue() + " }";
    }
}
