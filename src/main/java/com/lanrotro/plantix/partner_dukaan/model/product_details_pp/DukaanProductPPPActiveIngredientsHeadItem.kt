/*
 * Heading item showing the product's active ingredients text, with identity decided by type and
 * content decided by the text.
 */
package com.lanrotro.plantix.partner_dukaan.model.product_details_pp

import android.text.TextUtils
import com.lanrotro.plantix.partner_dukaan.model.DukaanProductItem

data class DukaanProductPPPActiveIngredientsHeadItem(
    val activeIngredients: CharSequence
) : DukaanProductItem {

    override fun isSameItem(otherItem: DukaanProductItem): Boolean {
        return otherItem is DukaanProductPPPActiveIngredientsHeadItem
    }

    override fun isSameContent(otherItem: DukaanProductItem): Boolean {
        // TextUtils.equals compares characters, so texts with equal characters but different spans
        // or CharSequence types count as the same content.
        return otherItem is DukaanProductPPPActiveIngredientsHeadItem &&
                TextUtils.equals(otherItem.activeIngredients, activeIngredients)
    }

    override fun generatePayloadFor(differentItem: DukaanProductItem): Collection<Any>? {
        return null
    }
}
