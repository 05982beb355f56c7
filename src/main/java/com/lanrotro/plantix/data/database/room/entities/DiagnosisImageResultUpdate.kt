/*
 * Carries one image's result: new diagnosis state, optional crop group list, detected crop,
 * pathogen id and server id, named like DiagnosisImageEntity's properties. Here the state is
 * passed in, and equals and hashCode cover all six properties.
 */
package com.lanrotro.plantix.data.database.room.entities

import com.lanrotro.plantix.domain.crop.Crop

class DiagnosisImageResultUpdate(
        val imageId: String,
        val diagnosisState: Int,
        val cropGroupCrops: List<Crop>?,
        var detectedCrop: Crop?,
        val detectedPathogenId: Int?,
        val serverId: String?
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DiagnosisImageResultUpdate) {
            return false
        }

        if (imageId != other.imageId) {
            return false
        }
        if (diagnosisState != other.diagnosisState) {
            return false
        }
        // List equality goes by element and order, so [a, b] and [b, a] differ, and a null list
        // differs from an empty one.
        if (cropGroupCrops != other.cropGroupCrops) {
            return false
        }
        if (detectedCrop != other.detectedCrop) {
            return false
        }
        if (detectedPathogenId != other.detectedPathogenId) {
            return false
        }
        if (serverId != other.serverId) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = imageId.hashCode()
        result = 31 * result + diagnosisState
        // A null field adds 0 while an empty list adds its hash of 1, keeping hashCode in line
        // with equals; detectedCrop is a var, so reassigning it changes both results.
        result = 31 * result + (cropGroupCrops?.hashCode() ?: 0)
        result = 31 * result + (detectedCrop?.hashCode() ?: 0)
        result = 31 * result + (detectedPathogenId?.hashCode() ?: 0)
        result = 31 * result + (serverId?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DiagnosisImageResultUpdate(imageId=$imageId, diagnosisState=$diagnosisState, cropGroupCrops=$cropGroupCrops, detectedCrop=$detectedCrop, detectedPathogenId=$detectedPathogenId, serverId=$serverId)"
    }
}
