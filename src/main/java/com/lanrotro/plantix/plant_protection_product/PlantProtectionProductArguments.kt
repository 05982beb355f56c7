/*
 * Bundles the arguments for the plant protection product screen and carries them to it inside an
 * Intent. The arguments are a product id, a source, an optional crop, an optional pathogen id and
 * a control method. writeToParcel and the nested Creator are written by hand as a pair, so they
 * must read and write the same fields in the same order. equals, hashCode and toString give value
 * semantics over all five fields.
 */
package com.lanrotro.plantix.plant_protection_product

import android.content.Intent
import android.os.Parcel
import android.os.Parcelable
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.plant_protection.ControlMethod

class PlantProtectionProductArguments(
    val plantProtectionProductId: String,
    val source: String,
    val crop: Crop?,
    val pathogenId: Int?,
    val controlMethod: ControlMethod
) : Parcelable {

    /**
     * The whole object goes under the single key "KEY_ARGUMENTS", so the receiving screen must
     * read back that exact key. putExtra returns the same Intent, which allows chaining.
     */
    internal fun putInto(intent: Intent): Intent = intent.putExtra("KEY_ARGUMENTS", this)

    /**
     * A parcel carries no field names, only order. If this order and the reads in createFromParcel
     * differ, every field after the mismatch is misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(plantProtectionProductId)
        dest.writeString(source)
        dest.writeParcelable(crop, flags)
        // Presence flag (0 = null), followed by the value if present
        if (pathogenId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(pathogenId)
        }
        // The enum is written by name and restored with valueOf, which throws if the name is no
        // longer a constant of ControlMethod.
        dest.writeString(controlMethod.name)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PlantProtectionProductArguments) return false

        if (plantProtectionProductId != other.plantProtectionProductId) return false
        if (source != other.source) return false
        if (crop != other.crop) return false
        if (pathogenId != other.pathogenId) return false
        return controlMethod == other.controlMethod
    }

    override fun hashCode(): Int {
        var result = plantProtectionProductId.hashCode()
        result = 31 * result + source.hashCode()
        // A null crop or pathogen hashes as 0. This keeps hashCode consistent with equals over the
        // same five fields.
        result = 31 * result + (crop?.hashCode() ?: 0)
        result = 31 * result + (pathogenId?.hashCode() ?: 0)
        result = 31 * result + controlMethod.hashCode()
        return result
    }

    override fun toString(): String {
        return "PlantProtectionProductArguments(plantProtectionProductId=$plantProtectionProductId, source=$source, crop=$crop, pathogenId=$pathogenId, controlMethod=$controlMethod)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PlantProtectionProductArguments> = Creator()
    }

    class Creator : Parcelable.Creator<PlantProtectionProductArguments> {
        override fun createFromParcel(parcel: Parcel): PlantProtectionProductArguments {
            // The named arguments are evaluated in the order they are written, so the reads run in
            // the same order as the writes.
            return PlantProtectionProductArguments(
                plantProtectionProductId = parcel.readString()!!,
                source = parcel.readString()!!,
                crop = parcel.readParcelable(PlantProtectionProductArguments::class.java.classLoader),
                pathogenId = if (parcel.readInt() == 0) null else parcel.readInt(),
                controlMethod = ControlMethod.valueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<PlantProtectionProductArguments?> {
            return arrayOfNulls(size)
        }
    }

}
