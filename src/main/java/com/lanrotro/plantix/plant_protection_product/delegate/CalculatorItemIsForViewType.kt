package com.lanrotro.plantix.plant_protection_product.delegate

import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsCalculatorItem
import kotlin.jvm.functions.Function3

/**
 * Type check only: payloads and position never change the result here.
 */
class CalculatorItemIsForViewType : Function3<Any?, List<Any>, Int, Boolean> {
    override fun invoke(item: Any?, payloads: List<Any>, position: Int): Boolean {
        return item is PPPDetailsCalculatorItem
    }
}
