package com.lanrotro.plantix.plant_protection_product.delegate

import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsApplicationInstructionsErrorItem
import kotlin.jvm.functions.Function3

/**
 * Matches on item type alone; the item list and position are ignored, and null never matches.
 */
class ApplicationInstructionsErrorItemIsForViewType : Function3<Any?, List<Any>, Int, Boolean> {
    override fun invoke(item: Any?, items: List<Any>, position: Int): Boolean {
        return item is PPPDetailsApplicationInstructionsErrorItem
    }
}
