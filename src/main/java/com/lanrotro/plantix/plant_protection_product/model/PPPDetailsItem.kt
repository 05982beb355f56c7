/*
 * Sealed base of every detail row, requiring item and content comparison plus an optional change
 * payload.
 */
package com.lanrotro.plantix.plant_protection_product.model

import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

internal sealed interface PPPDetailsItem : SimpleDiffCallback.DiffComparable<PPPDetailsItem>,
    PayloadDiffCallback.PayloadGenerator<PPPDetailsItem, Any>
