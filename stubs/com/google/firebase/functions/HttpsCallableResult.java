// Stand-in for Cloud Functions for Firebase's HttpsCallableResult (com.google.firebase:firebase-functions, not served here).
package com.google.firebase.functions;

public class HttpsCallableResult {
    private final Object data;

    HttpsCallableResult(Object data) {
        this.data = data;
    }
}
