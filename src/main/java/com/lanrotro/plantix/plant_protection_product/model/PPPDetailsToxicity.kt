package com.lanrotro.plantix.plant_protection_product.model

import com.lanrotro.plantix.domain.plant_protection.Toxicity

/**
 * List row for one active ingredient's toxicity; equals and hashCode cover both fields, as does
 * the content check below.
 */
internal class PPPDetailsToxicity(
    val activeIngredient: String,
    val toxicity: Toxicity
) : PPPDetailsItem {
    /**
     * Any two toxicity rows count as the same row, whatever their ingredient or toxicity; the
     * content is the same only when both are equal.
     */
    override fun isSameItem(otherItem: PPPDetailsItem): Boolean {
        return otherItem is PPPDetailsToxicity
    }

    override fun isSameContent(otherItem: PPPDetailsItem): Boolean {
        return otherItem is PPPDetailsToxicity && this == otherItem
    }

    override fun generatePayloadFor(differentItem: PPPDetailsItem): Collection<Any>? {
        return null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PPPDetailsToxicity) return false

        if (activeIngredient != other.activeIngredient) return false
        if (toxicity != other.toxicity) return false

        return true
    }

    override fun hashCode(): Int {
        var result = activeIngredient.hashCode()
        result = 31 * result + toxicity.hashCode()
        return result
    }

    override fun toString(): String {
        return "PPPDetailsToxicity(activeIngredient=$activeIngredient, toxicity=$toxicity)"
    }

}
