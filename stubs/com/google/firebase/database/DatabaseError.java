// Stand-in for Firebase Realtime Database's DatabaseError (com.google.firebase:firebase-database, not served
// here). The in-memory database has no access rules, so errors come only from transactions.
package com.google.firebase.database;

import androidx.annotation.NonNull;

public class DatabaseError {
    private static final int MAX_RETRIES = -8;
    private static final int USER_CODE_EXCEPTION = -11;

    private final int code;
    private final String message;

    private DatabaseError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    static DatabaseError fromException(Throwable e) {
        return new DatabaseError(USER_CODE_EXCEPTION, "User code called from the Firebase Database runloop threw an exception: " + e);
    }

    static DatabaseError maxRetries() {
        return new DatabaseError(MAX_RETRIES, "The transaction had too many retries");
    }

    @NonNull
    public String getMessage() {
        return message;
    }

    @NonNull
    public DatabaseException toException() {
        return new DatabaseException("Firebase Database error: " + message);
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message + " (" + code + ")";
    }
}
