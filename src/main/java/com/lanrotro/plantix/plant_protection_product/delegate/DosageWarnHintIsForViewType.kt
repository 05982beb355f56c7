package com.lanrotro.plantix.plant_protection_product.delegate

import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsDosageWarnHint
import kotlin.jvm.functions.Function3

/**
 * Claims PPPDetailsDosageWarnHint items only; payloads and position play no part.
 */
class DosageWarnHintIsForViewType : Function3<Any?, List<Any>, Int, Boolean> {
    override fun invoke(item: Any?, payloads: List<Any>, position: Int): Boolean {
        return item is PPPDetailsDosageWarnHint
    }
}
