/*
 * Bundles the chosen filter crops and feed sort variant into one value.
 */
package com.lanrotro.plantix.domain.community

import com.lanrotro.plantix.domain.crop.Crop

data class CommunityFilterDetails(
    val filterCrops: Set<Crop>,
    val sortVariant: CommunityFeedSortVariant,
)
