package com.lanrotro.plantix.field_monitoring.model.pest_scouting

import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

/**
 * A row of a pest scouting article. The article's rows carry their [ArticleType], so one adapter
 * shows each article with its own delegates.
 */
sealed interface PestScoutingItem :
    SimpleDiffCallback.DiffComparable<PestScoutingItem>,
    PayloadDiffCallback.PayloadGenerator<PestScoutingItem, Any> {

    enum class ArticleType {
        BOLLWORM,
        YELLOW_STEM_BORER,
    }
}
