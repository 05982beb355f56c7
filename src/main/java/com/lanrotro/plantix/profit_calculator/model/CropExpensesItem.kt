package com.lanrotro.plantix.profit_calculator.model

import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

/**
 * Every UI element in the crop detail expenses needs to have an implementation.
 */
sealed interface CropExpensesItem : SimpleDiffCallback.DiffComparable<CropExpensesItem>, PayloadDiffCallback.PayloadGenerator<CropExpensesItem, Int> {
    /**
     * Reports no payload by default. Items that support partial updates override this.
     */
    override fun generatePayloadFor(differentItem: CropExpensesItem): Collection<Int> {
        return emptySet()
    }
}
