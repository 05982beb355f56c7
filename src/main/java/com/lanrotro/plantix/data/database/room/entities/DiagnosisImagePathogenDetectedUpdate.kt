/*
 * Pairs an image id with a pathogen id and a user-selection flag, plus a diagnosisState of 3 on
 * every instance; equals, hashCode and toString leave that constant out.
 */
package com.lanrotro.plantix.data.database.room.entities

class DiagnosisImagePathogenDetectedUpdate(val imageId: String, val pathogenId: Int, val isSelectedByUser: Boolean) {
    val diagnosisState: Int = 3
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DiagnosisImagePathogenDetectedUpdate) {
            return false
        }

        if (imageId != other.imageId) {
            return false
        }
        if (pathogenId != other.pathogenId) {
            return false
        }
        if (isSelectedByUser != other.isSelectedByUser) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = imageId.hashCode()
        // The Int pathogenId is added as is; for pathogenId 7 and isSelectedByUser true the result
        // is (31·h + 7)·31 + 1231, where h is imageId's hash.
        result = 31 * result + pathogenId
        result = 31 * result + isSelectedByUser.hashCode()
        return result
    }

    override fun toString(): String {
        return "DiagnosisImagePathogenDetectedUpdate(imageId=$imageId, pathogenId=$pathogenId, isSelectedByUser=$isSelectedByUser)"
    }
}
