/*
 * Holds the outcome of one UploadJob: a success flag and a map from scale reference name to
 * download URL. ImageUpload fills it per scale, and callers read URLs back by Scale.
 */
package com.lanrotro.plantix.forum.backend.image.upload;

import android.net.Uri;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UploadResult {
    private final Uri forUri;
    private final UploadJob job;

    /**
     * Keyed by Scale reference name rather than by the enum, so lookups go through getReference
     * and fromReference.
     */
    private Map<String, String> uploads = new HashMap<>();
    private boolean success = false;

    UploadResult(UploadJob job) {
        this.job = job;
        this.forUri = job.getUri();
    }

    static UploadResult fromJob(UploadJob job) {
        return new UploadResult(job);
    }

    void addUpload(Scale scale, String path) {
        uploads.put(scale.getReference(), path);
    }

    /**
     * Returns the live map, so changes by callers alter this result.
     */
    public Map<String, String> getAllUploads() {
        return uploads;
    }

    public String getFileName() {
        return job.getFileName();
    }

    public Uri getUri() {
        return forUri;
    }

    @Nullable
    public String getPathForScale(Scale scale) {
        return uploads.get(scale.getReference());
    }

    /**
     * Order follows the HashMap's keys and is not defined; an unrecognised key would map to HIGH.
     */
    List<Scale> getScaleTypes() {
        List<Scale> available = new ArrayList<>();
        for (String scaleRef : uploads.keySet()) {
            available.add(Scale.fromReference(scaleRef));
        }
        return available;
    }

    public boolean isSuccess() {
        return success;
    }

    /**
     * Returns this so a failed result can be created and flagged in one expression.
     */
    UploadResult setSuccess(boolean success) {
        this.success = success;
        return this;
    }

    public UploadJob getJob() {
        return job;
    }
}
