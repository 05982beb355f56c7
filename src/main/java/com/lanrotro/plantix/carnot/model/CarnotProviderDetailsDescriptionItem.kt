/*
 * Models an expandable description row whose expanded flag takes part in content comparison.
 */
package com.lanrotro.plantix.carnot.model

data class CarnotProviderDetailsDescriptionItem(
    val description: String,
    var isExpanded: Boolean = false,
) : CarnotProviderDetailsItem {

    /**
     * Any two description items count as the same item, whatever their text.
     */
    override fun isSameItem(otherItem: CarnotProviderDetailsItem): Boolean {
        return otherItem is CarnotProviderDetailsDescriptionItem
    }

    override fun isSameContent(otherItem: CarnotProviderDetailsItem): Boolean {
        return otherItem is CarnotProviderDetailsDescriptionItem
                && otherItem.description == description
                && otherItem.isExpanded == isExpanded
    }
}
