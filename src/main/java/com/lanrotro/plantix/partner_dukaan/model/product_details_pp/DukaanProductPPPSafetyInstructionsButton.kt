/*
 * A row that carries one flag, isShowingMore, and compares rows by that flag alone.
 */
package com.lanrotro.plantix.partner_dukaan.model.product_details_pp

import com.lanrotro.plantix.partner_dukaan.model.DukaanProductItem

data class DukaanProductPPPSafetyInstructionsButton(val isShowingMore: Boolean) : DukaanProductItem {
    override fun isSameItem(otherItem: DukaanProductItem) = otherItem is DukaanProductPPPSafetyInstructionsButton

    /**
     * Only the flag decides the content, so true versus false differ while the item still counts
     * as the same.
     */
    override fun isSameContent(otherItem: DukaanProductItem) =
        otherItem is DukaanProductPPPSafetyInstructionsButton && otherItem.isShowingMore == isShowingMore

    override fun generatePayloadFor(differentItem: DukaanProductItem): Collection<Any>? = null
}
