/*
 * Holds one disease download result: the disease list, the catalogue version, and the HD and
 * thumbnail image base paths, all of which DiseasesInsertDownload reads directly. The fields are
 * final, but the constructor keeps the given list reference rather than a copy.
 */
package com.lanrotro.plantix.controller.download.result;

import com.lanrotro.plantix.model.Disease;

import java.util.List;

public class DiseaseDownloadResult {
    public final List<Disease> diseases;
    public final Float version;
    public final String hdImageUrl;
    public final String thumbImageUrl;

    public DiseaseDownloadResult(List<Disease> diseases, Float version, String hdImageUrl, String thumbImageUrl) {
        this.diseases = diseases;
        this.version = version;
        this.hdImageUrl = hdImageUrl;
        this.thumbImageUrl = thumbImageUrl;
    }

    @Override
    public String toString() {
        // The size is printed first and shows "UNKNOWN!" when the list is null, so logging a
        // partial result does not throw.
        return "DiseaseDownloadResult{" +
                "size=" + (diseases != null ? diseases.size() : "UNKNOWN!") +
                ", diseases=" + diseases +
                ", version=" + version +
                ", hdImageUrl='" + hdImageUrl + '\'' +
                ", thumbImageUrl='" + thumbImageUrl + '\'' +
                '}';
    }
}
