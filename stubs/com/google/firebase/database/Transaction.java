// Stand-in for Firebase Realtime Database's Transaction (com.google.firebase:firebase-database, not served
// here).
package com.google.firebase.database;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class Transaction {
    private Transaction() {
    }

    public interface Handler {
        @NonNull
        Result doTransaction(@NonNull MutableData currentData);

        void onComplete(@Nullable DatabaseError error, boolean committed, @Nullable DataSnapshot currentData);
    }

    public static class Result {
        private final boolean success;
        final Object node;

        private Result(boolean success, Object node) {
            this.success = success;
            this.node = node;
        }

        public boolean isSuccess() {
            return success;
        }
    }

    @NonNull
    public static Result success(@NonNull MutableData resultData) {
        return new Result(true, resultData.rootNode());
    }

    @NonNull
    public static Result abort() {
        return new Result(false, null);
    }
}
