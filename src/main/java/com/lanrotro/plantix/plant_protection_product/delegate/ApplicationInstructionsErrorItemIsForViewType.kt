package com.lanrotro.plantix.plant_protection_product.delegate

import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsApplicationInstructionsErrorItem
import kotlin.jvm.functions.Function3

/**
 * Matches on item type alone; payloads and position are ignored, and null never matches.
 */
class ApplicationInstructionsErrorItemIsForViewType : Function3<Any?, List<Any>, Int, Boolean> {
    override fun invoke(item: Any?, payloads: List<Any>, position: Int): Boolean {
        return item is PPPDetailsApplicationInstructionsErrorItem
    }
}
