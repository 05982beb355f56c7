// Stand-in for Cloud Storage for Firebase's StorageMetadata (com.google.firebase:firebase-storage, not
// served here): the custom metadata kept with a stored file.
package com.google.firebase.storage;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class StorageMetadata {
    final Map<String, String> customMetadata;

    private StorageMetadata(Map<String, String> customMetadata) {
        this.customMetadata = customMetadata;
    }

    public static class Builder {
        private final Map<String, String> customMetadata = new HashMap<>();

        public Builder() {
        }

        @NonNull
        public Builder setCustomMetadata(@NonNull String key, @Nullable String value) {
            customMetadata.put(key, value);
            return this;
        }

        @NonNull
        public StorageMetadata build() {
            return new StorageMetadata(new HashMap<>(customMetadata));
        }
    }
}
