/*
 * Holds one flag, whether feedback is selected, for a pest scouting list entry.
 */
package com.lanrotro.plantix.field_monitoring.model.pest_scouting

data class PestScoutingFeedbackItem(val isFeedbackSelected: Boolean) : PestScoutingItem {

    override fun isSameItem(otherItem: PestScoutingItem): Boolean = otherItem is PestScoutingFeedbackItem

    override fun isSameContent(otherItem: PestScoutingItem): Boolean =
        otherItem is PestScoutingFeedbackItem && otherItem.isFeedbackSelected == this.isFeedbackSelected

    /**
     * Always returns null rather than a payload, whatever the other item is.
     */
    override fun generatePayloadFor(differentItem: PestScoutingItem): Collection<Any>? = null
}
