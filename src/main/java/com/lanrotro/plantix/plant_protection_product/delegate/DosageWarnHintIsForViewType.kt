package com.lanrotro.plantix.plant_protection_product.delegate

import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsDosageWarnHint
import kotlin.jvm.functions.Function3

/**
 * Claims PPPDetailsDosageWarnHint items only; the item list and position play no part.
 */
class DosageWarnHintIsForViewType : Function3<Any?, List<Any>, Int, Boolean> {
    override fun invoke(item: Any?, items: List<Any>, position: Int): Boolean {
        return item is PPPDetailsDosageWarnHint
    }
}
