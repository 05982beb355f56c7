/*
 * Row of kind 0 that holds symptom text and a mutable expanded flag. Content is compared by the
 * flag only, while equals and hashCode also use the text.
 */
package com.lanrotro.plantix.diagnosis.model

class PathogenDetectedSymptomsItem(val text: CharSequence, var isExpanded: Boolean = false) : PathogenDetectedItem {
    override val type: Int = 0

    override fun isSameContent(other: PathogenDetectedItem): Boolean {
        return other is PathogenDetectedSymptomsItem && isExpanded == other.isExpanded
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is PathogenDetectedSymptomsItem && text == other.text && isExpanded == other.isExpanded
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        // The flag adds 1 or 0, so a text hash h gives 31h+1 when expanded and 31h otherwise.
        result = 31 * result + if (isExpanded) 1 else 0
        return result
    }

    override fun toString(): String {
        return "PathogenDetectedSymptomsItem(text=$text, isExpanded=$isExpanded)"
    }


}
