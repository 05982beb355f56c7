/*
 * A crop filter chip with display text and an optional drawable icon.
 */
package com.lanrotro.plantix.community.model

import androidx.annotation.DrawableRes
import com.lanrotro.plantix.domain.crop.Crop

data class CommunityFilterCropChipItem(
    val crop: Crop,
    override val text: String,
    @DrawableRes override val iconRes: Int?
) : CommunityFilterChip {
    /**
     * The id is the Crop itself, so chip identity follows Crop equality.
     */
    override val id: Any = crop
}
