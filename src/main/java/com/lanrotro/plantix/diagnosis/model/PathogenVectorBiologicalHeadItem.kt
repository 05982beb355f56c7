/*
 * Row of kind 5 that carries a count, a chemical-pesticides flag and a text. It is the same item
 * as any other kind-5 row, and both content comparison and equals check all three fields.
 */
package com.lanrotro.plantix.diagnosis.model

class PathogenVectorBiologicalHeadItem(
    val biologicalPesticidesCount: Int,
    val hasChemicalPesticides: Boolean,
    val biologicalText: String
) : PathogenVectorItem {

    override val type: Int = 5

    /**
     * Compares the text first, then the flag, then the count; a change in any one of them marks
     * the row's content as changed.
     */
    override fun isSameContent(other: PathogenVectorItem): Boolean {
        return other is PathogenVectorBiologicalHeadItem
                && biologicalText == other.biologicalText
                && hasChemicalPesticides == other.hasChemicalPesticides
                && biologicalPesticidesCount == other.biologicalPesticidesCount
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is PathogenVectorBiologicalHeadItem
                && biologicalPesticidesCount == other.biologicalPesticidesCount
                && hasChemicalPesticides == other.hasChemicalPesticides
                && biologicalText == other.biologicalText
    }

    override fun hashCode(): Int {
        // Example: count 2, flag true and text hash 5 give 2, then 31*2+1=63, then 31*63+5=1958.
        var result = biologicalPesticidesCount
        result = 31 * result + if (hasChemicalPesticides) 1 else 0
        result = 31 * result + biologicalText.hashCode()
        return result
    }

    override fun toString(): String {
        return "PathogenVectorBiologicalHeadItem(biologicalPesticidesCount=$biologicalPesticidesCount, " +
                "hasChemicalPesticides=$hasChemicalPesticides, biologicalText=$biologicalText)"
    }


}
