/*
 * Row for one safety instruction step wrapping a PictogramDescription. Identity of the wrapped
 * step decides both row matching and equality.
 */
package com.lanrotro.plantix.plant_protection_product.model

import com.lanrotro.plantix.pesticides.data.PictogramDescription

internal class PPPDetailsSafetyInstructionStep(
    val step: PictogramDescription
) : PPPDetailsItem {
    override fun isSameItem(otherItem: PPPDetailsItem): Boolean {
        // Reference check: a new PictogramDescription instance with equal data counts as a
        // different row.
        return otherItem is PPPDetailsSafetyInstructionStep && otherItem.step === step
    }

    override fun isSameContent(otherItem: PPPDetailsItem): Boolean {
        // A type check is enough here because isSameItem already required the same step instance.
        return otherItem is PPPDetailsSafetyInstructionStep
    }

    override fun generatePayloadFor(differentItem: PPPDetailsItem): Collection<Any>? {
        return null
    }
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PPPDetailsSafetyInstructionStep) return false

        if (step !== other.step) return false

        return true
    }

    override fun hashCode(): Int {
        return step.hashCode()
    }

    override fun toString(): String {
        return "PPPDetailsSafetyInstructionStep(step=$step)"
    }
}
