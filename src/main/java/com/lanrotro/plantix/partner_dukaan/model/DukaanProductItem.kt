package com.lanrotro.plantix.partner_dukaan.model

import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

/**
 * A row of a product's details; the plant protection rows are declared in model.product_details_pp. ShopItem is a
 * marker that only some rows also implement.
 */
interface DukaanProductItem : SimpleDiffCallback.DiffComparable<DukaanProductItem>,
    PayloadDiffCallback.PayloadGenerator<DukaanProductItem, Any> {

    sealed interface ShopItem
}
