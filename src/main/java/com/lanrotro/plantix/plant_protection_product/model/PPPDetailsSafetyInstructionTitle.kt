/*
 * Stateless singleton row for the safety instructions title; it matches only itself for item and
 * content and never yields a payload.
 */
package com.lanrotro.plantix.plant_protection_product.model

internal object PPPDetailsSafetyInstructionTitle : PPPDetailsItem {
    override fun isSameItem(otherItem: PPPDetailsItem): Boolean {
        return otherItem is PPPDetailsSafetyInstructionTitle
    }

    override fun isSameContent(otherItem: PPPDetailsItem): Boolean {
        return otherItem is PPPDetailsSafetyInstructionTitle
    }

    override fun generatePayloadFor(differentItem: PPPDetailsItem): Collection<Any>? {
        return null
    }
}
