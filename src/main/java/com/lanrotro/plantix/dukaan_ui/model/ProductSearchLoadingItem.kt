/*
 * A single loading row; because only one instance exists, any match by identity is also a match by
 * content.
 */
package com.lanrotro.plantix.dukaan_ui.model

object ProductSearchLoadingItem : ProductSearchItem {
    override fun isSameItem(otherItem: ProductSearchItem): Boolean {
        return otherItem is ProductSearchLoadingItem
    }

    override fun isSameContent(otherItem: ProductSearchItem): Boolean {
        return true
    }

    override fun generatePayloadFor(differentItem: ProductSearchItem): Collection<Any>? {
        return null
    }
}
