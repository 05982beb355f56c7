/*
 * A product card's state for list diffing: items match by product id and have the same content
 * when all fields are equal.
 */
package com.lanrotro.plantix.dukaan_ui.model

import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

/**
 * A product card of the shop's lists. likeCount stays null until likes were applied to the item.
 */
data class DukaanProductUiItem(
    val product: DukaanProduct,
    val isPlantixPick: Boolean = product.isPlantixPick,
    val likeCount: Int? = null,
    val isLikedByUser: Boolean = false,
) : SimpleDiffCallback.DiffComparable<DukaanProductUiItem>,
    PayloadDiffCallback.PayloadGenerator<DukaanProductUiItem, DukaanProductUiItem.Payload> {

    enum class Payload { ITEM_HEIGHT }

    override fun isSameItem(other: DukaanProductUiItem): Boolean = other.product.id == product.id

    override fun isSameContent(other: DukaanProductUiItem): Boolean = other == this

    /**
     * Generates no payload for a changed item, so this diff never yields ITEM_HEIGHT.
     */
    override fun generatePayloadFor(newItems: DukaanProductUiItem): Collection<Payload>? = null
}
