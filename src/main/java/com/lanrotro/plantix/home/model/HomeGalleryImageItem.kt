/*
 * Wraps a diagnosis gallery image and an optional pathogen name as a home list entry. Entries are
 * matched by image id, compared by image and name, and show a formatted creation date.
 */
package com.lanrotro.plantix.home.model

import com.lanrotro.plantix.date_ui.DateHelper
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageGallery

data class HomeGalleryImageItem(
    val image: DiagnosisImageGallery,
    val pathogenName: String? = null
) : HomeGalleryItem {

    /**
     * Computed once on first read and then kept, so the choice to show the year uses the clock at
     * that moment. Being declared in the body, it is left out of equals.
     */
    val dateString: String by lazy {
        val createdAt = image.createdAt
        DateHelper.getFormattedAbsoluteDate(
            createdAt,
            withYear = !DateHelper.isCurrentYear(System.currentTimeMillis(), createdAt)
        )
    }

    override fun isSameItem(otherItem: HomeGalleryItem): Boolean {
        return (otherItem is HomeGalleryImageItem) && (otherItem.image.imageId == image.imageId)
    }

    override fun isSameContent(otherItem: HomeGalleryItem): Boolean {
        return (otherItem is HomeGalleryImageItem) && otherItem.image == image && otherItem.pathogenName == pathogenName
    }

    override val viewType: Int = 6
}
