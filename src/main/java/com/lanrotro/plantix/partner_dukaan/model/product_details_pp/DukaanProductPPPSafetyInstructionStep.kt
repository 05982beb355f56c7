/*
 * Wraps one PictogramDescription as a row and compares rows by which description object they hold.
 */
package com.lanrotro.plantix.partner_dukaan.model.product_details_pp

import com.lanrotro.plantix.partner_dukaan.model.DukaanProductItem
import com.lanrotro.plantix.pesticides.data.PictogramDescription

data class DukaanProductPPPSafetyInstructionStep(val step: PictogramDescription) : DukaanProductItem {
    override fun isSameItem(otherItem: DukaanProductItem): Boolean {
        // Uses reference identity, so an equal but separate PictogramDescription instance counts
        // as a different item.
        return otherItem is DukaanProductPPPSafetyInstructionStep && otherItem.step === step
    }

    /**
     * Content matches any other step of this type, even one holding a different step, because only
     * the type is checked.
     */
    override fun isSameContent(otherItem: DukaanProductItem) = otherItem is DukaanProductPPPSafetyInstructionStep

    override fun generatePayloadFor(differentItem: DukaanProductItem): Collection<Any>? = null
}
