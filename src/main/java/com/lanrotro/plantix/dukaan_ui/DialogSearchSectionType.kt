/*
 * Parcelable sealed type saying which section a dialog search shows: the search results, or a
 * recommendation section identified by its id.
 */
package com.lanrotro.plantix.dukaan_ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface DialogSearchSectionType : Parcelable {
    @Parcelize
    data object SearchResult : DialogSearchSectionType

    @Parcelize
    data class RecommendationSection(
        val sectionId: String
    ) : DialogSearchSectionType
}
