/*
 * Stateless singleton heading row for the crop-target rows; unlike the shop rows it does not
 * implement ShopItem, and it yields no payload.
 */
package com.lanrotro.plantix.partner_dukaan.model

object DukaanProductPlantProtectionCropTargetHeadItem : DukaanProductItem {
    override fun isSameItem(otherItem: DukaanProductItem): Boolean {
        return otherItem is DukaanProductPlantProtectionCropTargetHeadItem
    }

    override fun isSameContent(otherItem: DukaanProductItem): Boolean {
        return otherItem is DukaanProductPlantProtectionCropTargetHeadItem
    }

    override fun generatePayloadFor(differentItem: DukaanProductItem): Collection<Int>? {
        return null
    }
}
