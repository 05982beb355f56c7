// Stand-in for Cloud Functions for Firebase's HttpsCallableReference (com.google.firebase:firebase-functions,
// not served here): call() records the call and answers with an empty result.
package com.google.firebase.functions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class HttpsCallableReference {
    private final FirebaseFunctions functions;
    private final String name;

    HttpsCallableReference(FirebaseFunctions functions, String name) {
        this.functions = functions;
        this.name = name;
    }

    @NonNull
    public Task<HttpsCallableResult> call(@Nullable Object data) {
        synchronized (functions) {
            functions.calls.add(new Object[]{name, data});
        }
        return Tasks.forResult(new HttpsCallableResult(null));
    }
}
