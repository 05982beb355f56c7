package com.lanrotro.plantix.diagnosis.model

import android.net.Uri
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.domain.advertisement.AdItem
import com.lanrotro.plantix.domain.crop.Crop

/**
 * A row of the crop detected screen; [type] is its view type.
 */
interface CropDetectedItem {
    val type: Int

    fun isSameContent(o: CropDetectedItem?): Boolean = o == this
}

object CropDetectedHeadItem : CropDetectedItem {
    override val type: Int get() = 1
}

/**
 * One pathogen the diagnosis found likely, with its images and bullet points.
 */
data class CropDetectedPathogenItem(
    val pathogenId: Int,
    val cropName: String,
    val pathogenImageUrls: List<AdaptiveUrl>,
    val imageUri: Uri,
    val headline: String,
    val bulletPoints: List<String>,
) : CropDetectedItem {
    override val type: Int get() = 3
}

/**
 * Asks the community when no result matches; prefills a post with the crop and the photo.
 */
data class CropDetectedCommunityItem(
    val crop: Crop,
    val imageUri: Uri,
    val pathogenIds: List<Int>,
) : CropDetectedItem {
    override val type: Int get() = 5
}

object CropDetectedEmptyItem : CropDetectedItem {
    override val type: Int get() = 6
}

data class CropDetectedAdvertisementItem(val ad: AdItem.Standard) : CropDetectedItem {
    override val type: Int get() = 7
}
