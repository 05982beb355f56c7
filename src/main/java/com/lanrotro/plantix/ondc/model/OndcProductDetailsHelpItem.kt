/*
 * Holds a seller name and optional email and phone contact for a help row in product details.
 */
package com.lanrotro.plantix.ondc.model

internal data class OndcProductDetailsHelpItem(
    val sellerName: String,
    val emailAddress: String?,
    val phoneNumber: String?
) : OndcProductDetailsItem {
    override fun isSameItem(otherItem: OndcProductDetailsItem): Boolean {
        return otherItem is OndcProductDetailsHelpItem
    }

    /**
     * Content changes when any contact field changes; a null email or phone equals only null.
     */
    override fun isSameContent(otherItem: OndcProductDetailsItem): Boolean {
        return otherItem is OndcProductDetailsHelpItem
                && otherItem.sellerName == sellerName
                && otherItem.emailAddress == emailAddress
                && otherItem.phoneNumber == phoneNumber
    }
}
