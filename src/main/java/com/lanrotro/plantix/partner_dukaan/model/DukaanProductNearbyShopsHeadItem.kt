/*
 * Heading row of the nearby shops section, implementing ShopItem, whose only state is whether the
 * contact-shops text is shown.
 */
package com.lanrotro.plantix.partner_dukaan.model

data class DukaanProductNearbyShopsHeadItem(
    val showContactShopsText: Boolean
) : DukaanProductItem, DukaanProductItem.ShopItem {
    override fun isSameItem(otherItem: DukaanProductItem): Boolean {
        return otherItem is DukaanProductNearbyShopsHeadItem
    }

    /**
     * Content differs only when showContactShopsText differs between the two heads.
     */
    override fun isSameContent(otherItem: DukaanProductItem): Boolean {
        return otherItem is DukaanProductNearbyShopsHeadItem &&
                otherItem.showContactShopsText == showContactShopsText
    }

    override fun generatePayloadFor(differentItem: DukaanProductItem): Collection<Int>? {
        return null
    }

}
