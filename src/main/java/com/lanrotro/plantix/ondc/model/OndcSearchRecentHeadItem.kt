/*
 * Singleton header row for recent searches; it matches only itself in both checks.
 */
package com.lanrotro.plantix.ondc.model

internal object OndcSearchRecentHeadItem : OndcSearchItem {
    override fun isSameItem(otherItem: OndcSearchItem) = otherItem is OndcSearchRecentHeadItem
    override fun isSameContent(otherItem: OndcSearchItem) = otherItem is OndcSearchRecentHeadItem
}
