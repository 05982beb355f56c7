/*
 * Stateless singleton row prompting the user to select a crop and pathogen; its item and content
 * checks are plain type checks, and it produces no payload.
 */
package com.lanrotro.plantix.plant_protection_product.model

internal object PPPDetailsSelectCropPathogenHintItem : PPPDetailsItem {
    override fun isSameItem(otherItem: PPPDetailsItem): Boolean {
        return otherItem is PPPDetailsSelectCropPathogenHintItem
    }

    override fun isSameContent(otherItem: PPPDetailsItem): Boolean {
        return otherItem is PPPDetailsSelectCropPathogenHintItem
    }

    override fun generatePayloadFor(differentItem: PPPDetailsItem): Collection<Any>? {
        return null
    }
}
