package com.lanrotro.plantix.web_preview

import java.util.Date

/**
 * What a web page tells of itself: its title, site, picture, icon and (for an article) its date,
 * with the page's url.
 */
data class WebPreview(
    val title: String?,
    val siteName: String?,
    val imageUrl: String?,
    val favIconUrl: String?,
    val date: Date?,
    val url: String?,
)
