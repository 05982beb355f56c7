// Stand-in for Firebase Realtime Database's MutableData (com.google.firebase:firebase-database, not served
// here): the data a transaction works on; children share the transaction's data.
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.firebase.database.core.NodeUtils;
import com.google.firebase.database.core.Path;

public class MutableData {
    /** holder[0] is the transaction's whole node. */
    private final Object[] holder;
    private final Path path;

    MutableData(Object node) {
        this(new Object[]{node}, new Path(""));
    }

    private MutableData(Object[] holder, Path path) {
        this.holder = holder;
        this.path = path;
    }

    Object rootNode() {
        return holder[0];
    }

    @Nullable
    public Object getValue() {
        return NodeUtils.toPlain(NodeUtils.get(holder[0], path));
    }

    @Nullable
    public <T> T getValue(@NonNull Class<T> valueType) {
        return NodeUtils.convert(getValue(), valueType);
    }

    public void setValue(@Nullable Object value) {
        holder[0] = NodeUtils.set(holder[0], path, NodeUtils.toNode(value));
    }

    @NonNull
    public MutableData child(@NonNull String path) {
        return new MutableData(holder, this.path.child(path));
    }
}
