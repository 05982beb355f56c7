/*
 * Describes one image to upload: its source URI, the file name used in the storage path and the
 * scales to produce. Equality and hashing use the URI alone, so two jobs for the same URI with
 * different names or scales count as the same job in a set.
 */
package com.lanrotro.plantix.forum.backend.image.upload;

import android.net.Uri;
import android.support.annotation.NonNull;

import java.util.List;

public class UploadJob {
    private final Uri uri;
    private final String fileName;
    private final List<Scale> scaleList;

    public UploadJob(Uri uri, String fileName, List<Scale> scaleList) {
        this.uri = uri;
        this.fileName = fileName;
        this.scaleList = scaleList;
    }

    @NonNull
    public Uri getUri() {
        return uri;
    }

    @NonNull
    public String getFileName() {
        return fileName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        UploadJob uploadJob = (UploadJob) o;

        return uri.equals(uploadJob.uri);

    }

    @Override
    public int hashCode() {
        return uri.hashCode();
    }

    /**
     * The list is held as passed in, and its order is the order in which ImageUpload uploads the
     * scales.
     */
    public List<Scale> getScales() {
        return scaleList;
    }
}
