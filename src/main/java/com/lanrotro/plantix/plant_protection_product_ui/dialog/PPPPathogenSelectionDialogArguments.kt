/*
 * Parcelable input to the selection view model: the sections, plus an optional preselected
 * pathogen id.
 */
package com.lanrotro.plantix.plant_protection_product_ui.dialog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PPPPathogenSelectionDialogArguments(
    val sections: List<PPPPathogenSelectionDialogSection>,
    val selectedPathogenId: Int? = null
) : Parcelable
