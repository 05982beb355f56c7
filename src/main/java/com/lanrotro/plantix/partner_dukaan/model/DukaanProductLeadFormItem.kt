/*
 * Lead form row holding the user's name and phone number, both mutable and null until filled, and
 * whether the form was submitted.
 */
package com.lanrotro.plantix.partner_dukaan.model

data class DukaanProductLeadFormItem(
    var userName: String? = null,
    var userPhoneNumber: String? = null,
    val isSubmitted: Boolean = false
) : DukaanProductItem {

    override fun isSameItem(otherItem: DukaanProductItem): Boolean {
        return otherItem is DukaanProductLeadFormItem
    }

    /**
     * All three fields are compared, so editing the name or number makes the row differ from an
     * earlier copy.
     */
    override fun isSameContent(otherItem: DukaanProductItem): Boolean {
        return otherItem is DukaanProductLeadFormItem
                && otherItem.userName == userName
                && otherItem.userPhoneNumber == userPhoneNumber
                && otherItem.isSubmitted == isSubmitted

    }

    override fun generatePayloadFor(differentItem: DukaanProductItem): Collection<Int> {
        return emptySet()
    }

}
