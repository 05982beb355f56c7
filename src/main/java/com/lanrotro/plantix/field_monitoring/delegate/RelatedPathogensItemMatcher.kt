package com.lanrotro.plantix.field_monitoring.delegate

import com.lanrotro.plantix.field_monitoring.model.pest_scouting.PestScoutingRelatedPathogensItem

internal object RelatedPathogensItemMatcher : (Any?, List<Any?>, Int) -> Boolean {
    /**
     * Matches on type alone; the item list and position are ignored, null never matches.
     */
    override fun invoke(item: Any?, items: List<Any?>, position: Int): Boolean {
        return item is PestScoutingRelatedPathogensItem
    }
}
