package com.lanrotro.plantix.diagnosis_gallery.models

import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.date_ui.DateHelper
import com.lanrotro.plantix.domain.diagnosis.DiagnosisImageGallery
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

/**
 * A row of the diagnosis gallery: an image or the loading row shown until the images are read.
 */
sealed interface DiagnosisGalleryItem : SimpleDiffCallback.DiffComparable<DiagnosisGalleryItem>,
    PayloadDiffCallback.PayloadGenerator<DiagnosisGalleryItem, Any>

data class DiagnosisGalleryImageItem(
    val image: DiagnosisImageGallery,
    val pathogenName: String?,
    val isDeleteMode: Boolean,
    val appFlavor: BuildInformation.Flavor,
) : DiagnosisGalleryItem {

    val dateString: String by lazy {
        DateHelper.getFormattedAbsoluteDate(
            image.createdAt,
            withYear = !DateHelper.isCurrentYear(System.currentTimeMillis(), image.createdAt)
        )
    }

    override fun isSameItem(otherItem: DiagnosisGalleryItem): Boolean {
        return otherItem is DiagnosisGalleryImageItem && otherItem.image.imageId == image.imageId
    }

    override fun isSameContent(otherItem: DiagnosisGalleryItem): Boolean {
        return otherItem == this
    }

    override fun generatePayloadFor(newItems: DiagnosisGalleryItem): Collection<Any>? = null
}

object DiagnosisGalleryLoadingItem : DiagnosisGalleryItem {
    override fun isSameItem(otherItem: DiagnosisGalleryItem): Boolean = otherItem === this

    override fun isSameContent(otherItem: DiagnosisGalleryItem): Boolean = otherItem === this

    override fun generatePayloadFor(newItems: DiagnosisGalleryItem): Collection<Any>? = null
}
