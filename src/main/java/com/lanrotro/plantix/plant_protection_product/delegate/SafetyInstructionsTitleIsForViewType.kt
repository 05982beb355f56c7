package com.lanrotro.plantix.plant_protection_product.delegate

import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsSafetyInstructionTitle
import kotlin.jvm.functions.Function3

/**
 * True only for PPPDetailsSafetyInstructionTitle; the item list and position are ignored here.
 */
class SafetyInstructionsTitleIsForViewType : Function3<Any?, List<Any>, Int, Boolean> {
    override fun invoke(item: Any?, items: List<Any>, position: Int): Boolean {
        return item is PPPDetailsSafetyInstructionTitle
    }
}
