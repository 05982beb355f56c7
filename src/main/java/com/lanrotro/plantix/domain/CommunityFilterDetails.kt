/*
 * Pairs the crops a community feed is filtered by with the order its posts are sorted in.
 */
package com.lanrotro.plantix.domain

import com.lanrotro.plantix.domain.crop.Crop

data class CommunityFilterDetails(
    val filterCrops: List<Crop>,
    val sortVariant: CommunityFeedSortVariant
)
