/*
 * Claims an item only when it is a PPPDetailsCropPathogenItem; null never matches, and the item
 * list and position are ignored.
 */
package com.lanrotro.plantix.plant_protection_product.delegate

import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsCropPathogenItem
import kotlin.jvm.functions.Function3

class CropPathogenItemIsForViewType : Function3<Any?, List<Any>, Int, Boolean> {
    override fun invoke(item: Any?, items: List<Any>, position: Int): Boolean {
        return item is PPPDetailsCropPathogenItem
    }
}
