/*
 * Pairs an image id with a diagnosis state supplied by the caller; equals, hashCode and toString
 * use both.
 */
package com.lanrotro.plantix.data.database.room.entities

class DiagnosisImageStateUpdate(val imageId: String, val diagnosisState: Int) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DiagnosisImageStateUpdate) {
            return false
        }

        if (imageId != other.imageId) {
            return false
        }
        if (diagnosisState != other.diagnosisState) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = imageId.hashCode()
        // With imageId hash h and state 4 the result is 31·h + 4; Int overflow simply wraps
        // around.
        result = 31 * result + diagnosisState
        return result
    }

    override fun toString(): String {
        return "DiagnosisImageStateUpdate(imageId=$imageId, diagnosisState=$diagnosisState)"
    }
}
