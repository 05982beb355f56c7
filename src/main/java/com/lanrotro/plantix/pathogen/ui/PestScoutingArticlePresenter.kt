/*
 * Holds the image URL and display strings for one scouting article.
 */
package com.lanrotro.plantix.pathogen.ui

import com.lanrotro.plantix.adaptive_image.AdaptiveUrl

data class PestScoutingArticlePresenter(
    val imageUrl: AdaptiveUrl,
    val articleName: String,
    val articleType:String
)
