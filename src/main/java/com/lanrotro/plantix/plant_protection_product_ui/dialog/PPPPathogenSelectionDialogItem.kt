/*
 * One pathogen entry; the view model turns it into a display row and matches selection by
 * pathogenId.
 */
package com.lanrotro.plantix.plant_protection_product_ui.dialog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PPPPathogenSelectionDialogItem(
    val pathogenId: Int,
    val pathogenName: String,
    val isEnabled: Boolean,
) : Parcelable
