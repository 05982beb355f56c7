package com.lanrotro.plantix.plant_protection_product.delegate

import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsCalculatorItem
import kotlin.jvm.functions.Function3

/**
 * Type check only: the item list and position never change the result here.
 */
class CalculatorItemIsForViewType : Function3<Any?, List<Any>, Int, Boolean> {
    override fun invoke(item: Any?, items: List<Any>, position: Int): Boolean {
        return item is PPPDetailsCalculatorItem
    }
}
