/*
 * Wraps a disease list read from JSON together with its version number, build time, status code,
 * error message and the HD and thumbnail image paths.
 */
package com.lanrotro.plantix.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class DiseaseResponse {
    /**
     * Defaults to an empty list, so a reply without a "diseases" key yields no diseases rather
     * than null; code and errorMessage have no getters and are read as public fields.
     */
    @SerializedName("diseases")
    public List<Disease> diseases = new ArrayList<>();
    @SerializedName("version_number")
    public float versionNumber;
    @SerializedName("build_time")
    public String buildTime;
    @SerializedName("code")
    public int code;
    @SerializedName("error_message")
    public String errorMessage;
    @SerializedName("image_hd_path")
    public String imageURLHD;
    @SerializedName("image_thumbnail_path")
    public String imageURLThumb;

    public List<Disease> getDiseases() {
        return diseases;
    }

    public float getVersionNumber() {
        return versionNumber;
    }

    public String getImageURLHD() {
        return imageURLHD;
    }

    public String getImageURLThumb() {
        return imageURLThumb;
    }
}
