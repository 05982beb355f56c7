/*
 * Room table of recently viewed ONDC products, with the time each was viewed.
 */
package com.lanrotro.plantix.data.database.room.entities

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.lanrotro.plantix.domain.ondc.OndcRecentlyViewedProduct

/**
 * id is the primary key, so a product has at most one row; id, name and brand use their property
 * names as columns, and brand may be null.
 */
@Entity(tableName = "ondc_product_recently_viewed")
data class OndcRecentProductEntity(
    @PrimaryKey override val id: String,
    override val name: String,
    @ColumnInfo(name = "logo_url") override val logoUrl: String,
    override val brand: String?,
    @ColumnInfo(name = "viewed_at") val viewedAt: Long,
) : OndcRecentlyViewedProduct
