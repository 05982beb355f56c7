package com.lanrotro.plantix.plant_protection_product.delegate

import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsApplicationInstructionsHeadItem
import kotlin.jvm.functions.Function3

/**
 * True for any PPPDetailsApplicationInstructionsHeadItem; a null item gives false, the item
 * list unused.
 */
class ApplicationInstructionsHeadItemIsForViewType : Function3<Any?, List<Any>, Int, Boolean> {
    override fun invoke(item: Any?, items: List<Any>, position: Int): Boolean {
        return item is PPPDetailsApplicationInstructionsHeadItem
    }
}
