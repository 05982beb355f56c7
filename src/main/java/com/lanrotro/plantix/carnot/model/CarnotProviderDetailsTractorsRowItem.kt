/*
 * Row of tractor cards, identified by its type alone and compared by its list.
 */
package com.lanrotro.plantix.carnot.model

data class CarnotProviderDetailsTractorsRowItem(
    val tractorItems: List<CarnotTractorUiItem>,
) : CarnotProviderDetailsItem {

    override fun isSameItem(otherItem: CarnotProviderDetailsItem): Boolean {
        return otherItem is CarnotProviderDetailsTractorsRowItem
    }

    /**
     * List equality means the same order, with each element compared by data-class equals.
     */
    override fun isSameContent(otherItem: CarnotProviderDetailsItem): Boolean {
        return otherItem is CarnotProviderDetailsTractorsRowItem
                && otherItem.tractorItems == tractorItems
    }
}
