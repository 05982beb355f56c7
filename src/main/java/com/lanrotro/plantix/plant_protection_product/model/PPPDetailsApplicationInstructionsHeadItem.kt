/*
 * Stateless singleton row for the application-instructions heading; it matches only itself for
 * item and content and never yields a payload.
 */
package com.lanrotro.plantix.plant_protection_product.model

internal object PPPDetailsApplicationInstructionsHeadItem : PPPDetailsItem {
    override fun isSameItem(otherItem: PPPDetailsItem): Boolean {
        return otherItem is PPPDetailsApplicationInstructionsHeadItem
    }

    override fun isSameContent(otherItem: PPPDetailsItem): Boolean {
        return otherItem is PPPDetailsApplicationInstructionsHeadItem
    }

    override fun generatePayloadFor(differentItem: PPPDetailsItem): Collection<Any>? {
        return null
    }
}
