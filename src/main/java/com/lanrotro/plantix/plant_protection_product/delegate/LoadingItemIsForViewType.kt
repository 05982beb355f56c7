package com.lanrotro.plantix.plant_protection_product.delegate

import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsLoadingItem
import kotlin.jvm.functions.Function3

/**
 * Type check alone decides; null items and the item list never affect the answer.
 */
class LoadingItemIsForViewType : Function3<Any?, List<Any>, Int, Boolean> {
    override fun invoke(item: Any?, items: List<Any>, position: Int): Boolean {
        return item is PPPDetailsLoadingItem
    }
}
