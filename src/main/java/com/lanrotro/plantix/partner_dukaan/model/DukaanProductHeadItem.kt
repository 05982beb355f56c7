/*
 * Heading row of a product's details list, holding the product's name, localized name, company,
 * category and like state, and telling the diff callback how to compare it with another row.
 */
package com.lanrotro.plantix.partner_dukaan.model

import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory

data class DukaanProductHeadItem(
    val productName: String,
    val productNameLocalized: String?,
    val productCompany: String,
    val category: DukaanProductCategory,
    val likeCount: Int,
    val isLikedByUser: Boolean
) : DukaanProductItem {

    /**
     * Any two head rows match as the same row regardless of their fields, so their differences are
     * left to isSameContent.
     */
    override fun isSameItem(otherItem: DukaanProductItem): Boolean {
        return otherItem is DukaanProductHeadItem
    }

    override fun isSameContent(otherItem: DukaanProductItem): Boolean {
        return otherItem is DukaanProductHeadItem &&
                otherItem.productName == productName &&
                otherItem.productNameLocalized == productNameLocalized &&
                otherItem.productCompany == productCompany &&
                otherItem.category == category &&
                otherItem.likeCount == likeCount &&
                otherItem.isLikedByUser == isLikedByUser
    }

    /**
     * No field-level payload entries are produced for a changed head row.
     */
    override fun generatePayloadFor(differentItem: DukaanProductItem): Collection<Int> {
        return emptySet()
    }
}
