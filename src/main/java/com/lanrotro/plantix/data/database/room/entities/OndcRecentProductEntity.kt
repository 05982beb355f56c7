package com.lanrotro.plantix.data.database.room.entities

import com.lanrotro.plantix.domain.ondc.OndcRecentlyViewedProduct

/**
 * viewedAt is the only field outside OndcRecentlyViewedProduct; brand alone may be null.
 */
data class OndcRecentProductEntity(
    override val id: String,
    override val name: String,
    override val logoUrl: String,
    override val brand: String?,
    val viewedAt: Long,
) : OndcRecentlyViewedProduct
