/*
 * A sub-heading row in the search list, identified by its text.
 */
package com.lanrotro.plantix.dukaan_ui.model

class ProductSearchSubHeadItem(val headText: String) : ProductSearchItem {
    /**
     * Because the text is part of identity, a changed heading counts as a new row, so
     * isSameContent only has to check the row kind.
     */
    override fun isSameItem(otherItem: ProductSearchItem): Boolean {
        return otherItem is ProductSearchSubHeadItem && otherItem.headText == headText
    }

    override fun isSameContent(otherItem: ProductSearchItem): Boolean {
        return otherItem is ProductSearchSubHeadItem
    }

    override fun toString(): String {
        return "ProductSearchSubHeadItem(headText=$headText)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProductSearchSubHeadItem) return false
        if (headText != other.headText) return false
        return true
    }

    override fun generatePayloadFor(differentItem: ProductSearchItem): Collection<Any>? {
        return null
    }

    /**
     * Uses only headText, the one field that equals compares.
     */
    override fun hashCode(): Int {
        return headText.hashCode()
    }
}
