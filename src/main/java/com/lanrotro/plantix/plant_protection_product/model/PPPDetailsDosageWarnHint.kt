/*
 * Stateless singleton row for the dosage warning hint; it matches only itself for item and content
 * and returns no payload.
 */
package com.lanrotro.plantix.plant_protection_product.model

internal object PPPDetailsDosageWarnHint : PPPDetailsItem {
    override fun isSameItem(otherItem: PPPDetailsItem): Boolean {
        return otherItem is PPPDetailsDosageWarnHint
    }

    override fun isSameContent(otherItem: PPPDetailsItem): Boolean {
        return otherItem is PPPDetailsDosageWarnHint
    }

    override fun generatePayloadFor(differentItem: PPPDetailsItem): Collection<Any>? {
        return null
    }
}
