/*
 * Header row for a pathogen list section, identified only by its title. Because the title is its
 * only field, two items with the same identity always have the same content, and no change payload
 * is ever produced.
 */
package com.lanrotro.plantix.plant_protection_product_ui.model

data class PPPPathogenSectionHeadItem(val sectionHeadTitle: String) :
    PPPPathogenItem {

    override fun isSameItem(otherItem: PPPPathogenItem): Boolean {
        return otherItem is PPPPathogenSectionHeadItem && otherItem.sectionHeadTitle == sectionHeadTitle
    }

    /**
     * Returns true whenever asked, because an item for the same title carries no other data that
     * could change.
     */
    override fun isSameContent(otherItem: PPPPathogenItem): Boolean {
        return true
    }

    override fun generatePayloadFor(differentItem: PPPPathogenItem): Collection<Any>? {
        return null
    }
}
