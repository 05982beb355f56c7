package com.lanrotro.plantix.pathogen_trends.model

import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.pathogens.PathogenTrend
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

/**
 * A row of the pathogen trends list. Rows of one kind are the same row unless they say otherwise.
 */
sealed interface PathogenTrendsItem : SimpleDiffCallback.DiffComparable<PathogenTrendsItem> {
    override fun isSameItem(other: PathogenTrendsItem): Boolean = other.javaClass == javaClass
    override fun isSameContent(other: PathogenTrendsItem): Boolean = other == this
}

/** Links to the sections of the page: pests and diseases, field scouting, pest scouting articles. */
object PathogenTrendsPageContentLinksItem : PathogenTrendsItem

/** The trends section's head; empty when the trends around the location are loaded and none are known. */
data class PathogenTrendsHeadItem(val isLoading: Boolean, val isEmpty: Boolean) : PathogenTrendsItem

data class PathogenTrendsErrorItem(val failureType: FailureType) : PathogenTrendsItem

/** Asks for the notification permission, so that new trends nearby can be announced. */
object PathogenTrendsNotificationPermissionItem : PathogenTrendsItem

data class PathogenTrendsCropHeadItem(val crop: Crop) : PathogenTrendsItem {
    override fun isSameItem(other: PathogenTrendsItem): Boolean = other is PathogenTrendsCropHeadItem && other.crop == crop
}

data class PathogenTrendsPathogenItem(val trend: PathogenTrend) : PathogenTrendsItem {
    override fun isSameItem(other: PathogenTrendsItem): Boolean =
        other is PathogenTrendsPathogenItem && other.trend.pathogenId == trend.pathogenId && other.trend.crop == trend.crop
}

data class PathogenTrendsFieldScoutingItem(val showNewBadge: Boolean) : PathogenTrendsItem

data class PathogenTrendsPestScoutingItem(val showNewBadge: Boolean) : PathogenTrendsItem
