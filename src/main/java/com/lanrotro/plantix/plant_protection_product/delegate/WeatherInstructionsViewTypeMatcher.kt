/*
 * True only when the item is a PPPDetailsWeatherInstructionItem; list and position are ignored,
 * and null gives false.
 */
package com.lanrotro.plantix.plant_protection_product.delegate

import com.lanrotro.plantix.plant_protection_product.model.PPPDetailsWeatherInstructionItem

class WeatherInstructionsViewTypeMatcher : (Any?, List<Any>, Int) -> Boolean {
    override fun invoke(item: Any?, items: List<Any>, position: Int): Boolean {
        return item is PPPDetailsWeatherInstructionItem
    }
}
