// Stand-in for Cloud Storage for Firebase's StorageException (com.google.firebase:firebase-storage, not
// served here). Codes the stand-in gives: -13010 (no file at the path), -13000 (other failures).
package com.google.firebase.storage;

import androidx.annotation.NonNull;

import com.google.firebase.FirebaseException;

public class StorageException extends FirebaseException {
    static final int ERROR_UNKNOWN = -13000;
    static final int ERROR_OBJECT_NOT_FOUND = -13010;

    private final int errorCode;

    StorageException(int errorCode, @NonNull String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    static StorageException notFound(String path) {
        return new StorageException(ERROR_OBJECT_NOT_FOUND, "Object does not exist at location " + path + ".", null);
    }

    public int getErrorCode() {
        return errorCode;
    }
}
