/*
 * Common type for every product search row; because it is sealed, all its row kinds live in this
 * package and module.
 */
package com.lanrotro.plantix.dukaan_ui.model

import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

sealed interface ProductSearchItem : SimpleDiffCallback.DiffComparable<ProductSearchItem>,
    PayloadDiffCallback.PayloadGenerator<ProductSearchItem, Any>
