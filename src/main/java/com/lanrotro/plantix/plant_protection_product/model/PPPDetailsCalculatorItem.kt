/*
 * Data-class row holding the dosage calculator content. Rows are matched by treatmentId and
 * content by full equality of content, and the payload flags changed treatment input.
 */
package com.lanrotro.plantix.plant_protection_product.model

import com.lanrotro.plantix.plant_protection_product_ui.PPPDosageCalculatorContent

internal data class PPPDetailsCalculatorItem(
    val content: PPPDosageCalculatorContent
) : PPPDetailsItem {
    override fun isSameItem(otherItem: PPPDetailsItem): Boolean {
        // The same treatmentId means the same row even when other content differs, such as a
        // different treatmentInput.
        return otherItem is PPPDetailsCalculatorItem && otherItem.content.treatmentId == content.treatmentId
    }

    override fun isSameContent(otherItem: PPPDetailsItem): Boolean {
        return otherItem is PPPDetailsCalculatorItem && otherItem.content == content
    }

    override fun generatePayloadFor(differentItem: PPPDetailsItem): Collection<Any>? {
        return if (differentItem is PPPDetailsCalculatorItem) {
            mutableSetOf<Any>().apply {
                // If treatmentInput is equal, no payload is added and an empty set is returned. If
                // it differs only in fields other than inputParams and hasUserInput, the set also
                // stays empty.
                val inputParameterChanged = differentItem.content.treatmentInput != content.treatmentInput
                if (inputParameterChanged) {
                    val withNewInputParams =
                        differentItem.content.treatmentInput?.inputParams == content.treatmentInput?.inputParams &&
                            differentItem.content.treatmentInput?.hasUserInput == content.treatmentInput?.hasUserInput

                    // Payload 0: the treatment input changed in its params or its user input state
                    if (!withNewInputParams) {
                        add(0)
                    }
                }
            }

        } else {
            // Returns null when the other item is not a calculator row.
            null
        }
    }

    companion object
}
