package com.lanrotro.plantix.partner_dukaan.model

import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

/**
 * Being sealed, every row type must be declared in this module and package. ShopItem is a marker
 * that only some rows also implement.
 */
sealed interface DukaanProductItem : SimpleDiffCallback.DiffComparable<DukaanProductItem>,
    PayloadDiffCallback.PayloadGenerator<DukaanProductItem, Any> {

    sealed interface ShopItem
}
