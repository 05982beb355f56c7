/*
 * A single row shown when a search finds nothing. It matches only itself, by both identity and
 * content, and returns an empty payload set.
 */
package com.lanrotro.plantix.dukaan_ui.model

object ProductSearchNothingFoundItem : ProductSearchItem {
    override fun isSameItem(otherItem: ProductSearchItem): Boolean {
        return otherItem is ProductSearchNothingFoundItem
    }

    override fun isSameContent(otherItem: ProductSearchItem): Boolean {
        return otherItem is ProductSearchNothingFoundItem
    }

    override fun generatePayloadFor(differentItem: ProductSearchItem): Collection<Any> {
        return emptySet()
    }
}
