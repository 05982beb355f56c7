package com.lanrotro.plantix.share

/**
 * The item id and content type that a share reports to analytics.
 */
data class AnalyticsParams(val itemId: String, val contentType: String)
