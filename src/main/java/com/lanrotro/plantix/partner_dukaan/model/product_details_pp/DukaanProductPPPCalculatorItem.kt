/*
 * Wraps dosage calculator content for one treatment; identity follows treatmentId, content follows
 * full equality, and the payload marks input changes with 0.
 */
package com.lanrotro.plantix.partner_dukaan.model.product_details_pp

import com.lanrotro.plantix.partner_dukaan.model.DukaanProductItem
import com.lanrotro.plantix.plant_protection_product_ui.PPPDosageCalculatorContent

data class DukaanProductPPPCalculatorItem(
    val content: PPPDosageCalculatorContent
) : DukaanProductItem {
    override fun isSameItem(otherItem: DukaanProductItem): Boolean {
        // The same treatment keeps the same item even when the rest of its content changes.
        return otherItem is DukaanProductPPPCalculatorItem && otherItem.content.treatmentId == content.treatmentId
    }

    override fun isSameContent(otherItem: DukaanProductItem): Boolean {
        return otherItem is DukaanProductPPPCalculatorItem && otherItem.content == content
    }

    override fun generatePayloadFor(differentItem: DukaanProductItem): Collection<Any>? {
        return if (differentItem is DukaanProductPPPCalculatorItem) {
            buildSet {
                // Adds 0 only when treatmentInput differs and its inputParams or hasUserInput
                // differ too; two null inputs give an empty set.
                if (!(differentItem.content.treatmentInput == content.treatmentInput ||
                            (differentItem.content.treatmentInput?.inputParams == content.treatmentInput?.inputParams &&
                                    differentItem.content.treatmentInput?.hasUserInput == content.treatmentInput?.hasUserInput))
                ) {
                    add(0)
                }
            }
        } else {
            // Items of any other type get no payload.
            null
        }
    }

    companion object
}
