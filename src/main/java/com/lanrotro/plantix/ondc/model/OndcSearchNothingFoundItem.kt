/*
 * Singleton row for an empty search result; it matches only itself in both comparisons.
 */
package com.lanrotro.plantix.ondc.model

internal object OndcSearchNothingFoundItem : OndcSearchItem {
    override fun isSameItem(otherItem: OndcSearchItem) = otherItem is OndcSearchNothingFoundItem
    override fun isSameContent(otherItem: OndcSearchItem) = otherItem is OndcSearchNothingFoundItem
}
