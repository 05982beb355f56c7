/*
 * Pairs an image id with a detected Crop and adds a diagnosisState that is 2 on every instance;
 * equals, hashCode and toString use only imageId and crop.
 */
package com.lanrotro.plantix.data.database.room.entities

import com.lanrotro.plantix.domain.crop.Crop

class DiagnosisImageCropDetectedUpdate(val imageId: String, val crop: Crop) {
    /**
     * Not a constructor parameter, so callers cannot change it; being constant, it can stay out of
     * equals and hashCode without changing any comparison.
     */
    val diagnosisState: Int = 2

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DiagnosisImageCropDetectedUpdate) {
            return false
        }

        if (imageId != other.imageId) {
            return false
        }
        if (crop != other.crop) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = imageId.hashCode()
        result = 31 * result + crop.hashCode()
        return result
    }

    override fun toString(): String {
        return "DiagnosisImageCropDetectedUpdate(imageId=$imageId, crop=$crop)"
    }
}
