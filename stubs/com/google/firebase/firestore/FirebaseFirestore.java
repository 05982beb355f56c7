// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore, not served here): an in-memory
// document store for this process. Documents written are kept (as maps of their fields) by path.
package com.google.firebase.firestore;

import androidx.annotation.NonNull;

import java.util.LinkedHashMap;
import java.util.Map;

public class FirebaseFirestore {
    private static FirebaseFirestore instance;

    /** Document fields by document path ("collection/documentId"). */
    private final Map<String, Map<String, Object>> documents = new LinkedHashMap<>();

    private FirebaseFirestore() {
    }

    @NonNull
    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) {
            instance = new FirebaseFirestore();
        }
        return instance;
    }

    @NonNull
    public CollectionReference collection(@NonNull String collectionPath) {
        return new CollectionReference(this, collectionPath);
    }

    synchronized void write(String documentPath, Map<String, Object> fields) {
        documents.put(documentPath, fields);
    }
}
