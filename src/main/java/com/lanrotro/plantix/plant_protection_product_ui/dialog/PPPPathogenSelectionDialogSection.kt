/*
 * Group of pathogen entries; infoBoxText is shown only under a non-null name, and empty sections
 * are skipped.
 */
package com.lanrotro.plantix.plant_protection_product_ui.dialog

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class PPPPathogenSelectionDialogSection(
    val items: List<PPPPathogenSelectionDialogItem>,
    val infoBoxText: String? = null,
    val name: String? = null
) : Parcelable
