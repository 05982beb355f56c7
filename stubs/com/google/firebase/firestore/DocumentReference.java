// Stand-in for Cloud Firestore's DocumentReference (com.google.firebase:firebase-firestore, not served here).
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    /** Stores the object as the whole document (replacing what was there). */
    @NonNull
    public Task<Void> set(@NonNull Object data) {
        firestore.write(path, DocumentMapper.toFields(data));
        return Tasks.forResult(null);
    }

    @Override
    public String toString() {
        return path;
    }
}
