/*
 * Selectable pathogen row, identified by pathogen id and compared on its name, selected flag and
 * enabled flag. It reports a selection-change payload only when the selected flag flips, so other
 * changes yield no payload.
 */
package com.lanrotro.plantix.plant_protection_product_ui.model

data class PPPPathogenSelectionItem(
    val pathogenId: Int,
    val pathogenName: String,
    val isSelected: Boolean,
    val isEnabled: Boolean,
) : PPPPathogenItem {

    override fun isSameItem(otherItem: PPPPathogenItem): Boolean {
        return otherItem is PPPPathogenSelectionItem && otherItem.pathogenId == pathogenId
    }

    /**
     * The id is left out here because isSameItem already matched it, so only the visible fields
     * decide whether content changed.
     */
    override fun isSameContent(otherItem: PPPPathogenItem): Boolean {
        return otherItem is PPPPathogenSelectionItem
            && otherItem.pathogenName == pathogenName
            && otherItem.isSelected == isSelected
            && otherItem.isEnabled == isEnabled
    }

    override fun generatePayloadFor(differentItem: PPPPathogenItem): Collection<Any>? {
        // Only a flip of isSelected yields a payload; a changed name or enabled flag returns null
        // even though isSameContent reports a difference.
        if (differentItem is PPPPathogenSelectionItem && differentItem.isSelected != isSelected) {
            return setOf(SELECTION_STATE_CHANGED)
        }
        return null
    }

    companion object {

        /**
         * Marker placed in the payload set to signal that only the selection state differs.
         */
        const val SELECTION_STATE_CHANGED = 0

    }

}
