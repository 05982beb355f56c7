package com.lanrotro.plantix.field_monitoring.delegate

import com.lanrotro.plantix.field_monitoring.model.pest_scouting.PestScoutingFeedbackItem

internal object FeedbackItemMatcher : (Any?, List<Any?>, Int) -> Boolean {
    /**
     * Matches on type alone; the item list and position are ignored, null never matches.
     */
    override fun invoke(item: Any?, items: List<Any?>, position: Int): Boolean {
        return item is PestScoutingFeedbackItem
    }
}
