/*
 * Parcelable modes for the field-marking screen: mark a new field, or edit or show an existing
 * field by its id.
 */
package com.lanrotro.plantix.fields

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface MarkFieldArguments : Parcelable {

    @Parcelize
    data object MarkNewField : MarkFieldArguments

    @Parcelize
    data class EditField(val fieldId: String) : MarkFieldArguments

    @Parcelize
    data class ShowField(val fieldId: String) : MarkFieldArguments
}
