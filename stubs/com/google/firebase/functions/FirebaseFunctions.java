// Stand-in for Cloud Functions for Firebase (com.google.firebase:firebase-functions, not served here): it
// only records the calls made (function name and data); no function runs.
package com.google.firebase.functions;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public class FirebaseFunctions {
    private static FirebaseFunctions instance;

    final List<Object[]> calls = new ArrayList<>();

    private FirebaseFunctions() {
    }

    @NonNull
    public static synchronized FirebaseFunctions getInstance() {
        if (instance == null) {
            instance = new FirebaseFunctions();
        }
        return instance;
    }

    @NonNull
    public HttpsCallableReference getHttpsCallable(@NonNull String name) {
        return new HttpsCallableReference(this, name);
    }
}
