/*
 * Holds the immutable screen state for pathogen trends: four item lists, each empty by default,
 * plus a flag for whether swipe-to-refresh is enabled.
 */
package com.lanrotro.plantix.pathogen_trends

import com.lanrotro.plantix.pathogen_trends.model.PathogenTrendsItem

data class PathogenTrendsUiState(
    val pageContentLinkItems: List<PathogenTrendsItem> = emptyList(),
    val trendsHeadItems: List<PathogenTrendsItem> = emptyList(),
    val pathogenTrendsRowItems: List<PathogenTrendsItem> = emptyList(),
    val fieldMonitoringItems: List<PathogenTrendsItem> = emptyList(),
    val swipeToRefreshEnabled: Boolean = false,
)
