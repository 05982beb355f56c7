/*
 * Carries the arguments for the pathogen-detected screen, with the destination fixed to
 * pathogenDetectedFragment, and moves them through an Android Parcel. writeToParcel writes the
 * five fields in a fixed order and CREATOR reads them back in that same order, so the two must
 * always change together. equals and hashCode both use all five fields.
 */
package com.lanrotro.plantix.diagnosis

import android.os.Parcel
import android.os.Parcelable

class PathogenDetectedArguments(
    val pathogenId: Int,
    val imageId: String,
    val isAutoDetected: Boolean = false,
    val isPathogenUpdate: Boolean = false,
    val isOnlyViewPathogen: Boolean = false,
) : DiagnosisArguments(
    destinationId = R.id.pathogenDetectedFragment,
) {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(pathogenId)
        dest.writeString(imageId)
        // Booleans are written as the ints 1 or 0, and createFromParcel treats any nonzero int as
        // true.
        dest.writeInt(if (isAutoDetected) 1 else 0)
        dest.writeInt(if (isPathogenUpdate) 1 else 0)
        dest.writeInt(if (isOnlyViewPathogen) 1 else 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PathogenDetectedArguments) return false

        if (pathogenId != other.pathogenId) return false
        if (imageId != other.imageId) return false
        if (isAutoDetected != other.isAutoDetected) return false
        if (isPathogenUpdate != other.isPathogenUpdate) return false
        return isOnlyViewPathogen == other.isOnlyViewPathogen
    }

    /**
     * Mixes the same five fields that equals compares, so equal instances get equal hashes.
     */
    override fun hashCode(): Int {
        var result = pathogenId
        result = 31 * result + imageId.hashCode()
        result = 31 * result + isAutoDetected.hashCode()
        result = 31 * result + isPathogenUpdate.hashCode()
        result = 31 * result + isOnlyViewPathogen.hashCode()
        return result
    }

    override fun toString(): String {
        return "PathogenDetectedArguments(pathogenId=$pathogenId, imageId=$imageId, isAutoDetected=$isAutoDetected, isPathogenUpdate=$isPathogenUpdate, isOnlyViewPathogen=$isOnlyViewPathogen)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PathogenDetectedArguments> = object : Parcelable.Creator<PathogenDetectedArguments> {
            override fun createFromParcel(parcelIn: Parcel): PathogenDetectedArguments {
                // Reads must match the write order exactly: an int, a string, then three flag
                // ints. Any mismatch shifts every later value. readString()!! throws if the string
                // read back is null.
                return PathogenDetectedArguments(
                    pathogenId = parcelIn.readInt(),
                    imageId = parcelIn.readString()!!,
                    isAutoDetected = parcelIn.readInt() != 0,
                    isPathogenUpdate = parcelIn.readInt() != 0,
                    isOnlyViewPathogen = parcelIn.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PathogenDetectedArguments?> {
                return kotlin.arrayOfNulls<PathogenDetectedArguments>(size)
            }
        }
    }
}
