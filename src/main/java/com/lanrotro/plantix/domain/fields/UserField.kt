/*
 * Describes a field the user saved: its id, name, optional location text, tree count, and link to
 * a preset field. Its crop state is parcelable, and an explicit no-crop value is kept separate
 * from null.
 */
package com.lanrotro.plantix.domain.fields

import android.os.Parcel
import android.os.Parcelable
import com.lanrotro.plantix.domain.crop.Crop
import kotlinx.parcelize.Parcelize

interface UserField : Field {
    val id: String
    val name: String
    val locality: String?
    val address: String?
    val fieldCropState: FieldCropState?
    val treeCount: Int?
    val presetFieldId: String?

    sealed interface FieldCropState : Parcelable {
        // An explicit choice of no crop, distinct from a null crop state.
        @Parcelize
        data object NoCropSelected : FieldCropState

        // Holds the crop chosen for this field.
        @Parcelize
        data class SelectedCrop(val crop: Crop) : FieldCropState
    }
}
