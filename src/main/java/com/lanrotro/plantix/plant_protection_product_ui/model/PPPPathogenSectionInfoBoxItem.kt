/*
 * Info box row for a pathogen list section, identified by its text. As in the header item, content
 * always counts as unchanged once identity matches, and no change payload is produced.
 */
package com.lanrotro.plantix.plant_protection_product_ui.model

data class PPPPathogenSectionInfoBoxItem(val sectionInfoBoxText: String) :
    PPPPathogenItem {

    override fun isSameItem(otherItem: PPPPathogenItem): Boolean {
        return otherItem is PPPPathogenSectionInfoBoxItem && otherItem.sectionInfoBoxText == sectionInfoBoxText
    }

    override fun isSameContent(otherItem: PPPPathogenItem): Boolean {
        return true
    }

    override fun generatePayloadFor(differentItem: PPPPathogenItem): Collection<Any>? {
        return null
    }
}
