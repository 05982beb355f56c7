/*
 * Turns each PestScoutingArticle into a presenter holding its image URL, a localized title and the
 * shared scouting-guide type label. Strings are read from the Resources passed in, so callers get
 * text in the current configuration. The mapping has no caching, and each call builds a new
 * presenter.
 */
package com.lanrotro.plantix.pathogen.ui

import android.content.res.Resources
import com.lanrotro.plantix.adaptive_image.AdaptiveUrl
import com.lanrotro.plantix.domain.field_scouting.PestScoutingArticle
import com.lanrotro.plantix.res.R

object PestScoutingArticlePresentation {

    fun get(
        article: PestScoutingArticle,
        resources: Resources
    ) : PestScoutingArticlePresenter {
        // The when is an expression over the article, so each new PestScoutingArticle entry needs
        // a branch here.
        return when(article) {
            PestScoutingArticle.PINK_BOLLWORM_AND_HELICOVERPA_CATERPILLAR -> PestScoutingArticlePresenter(
                imageUrl = AdaptiveUrl(
                    "https://images.example/v1/images/PEST_SCOUTING/__w-100-200-400-600-800-1000__/bollworm_cotton.jpg"
                ),
                articleName = resources.getString(R.string.pest_scouting_bollworm_title),
                articleType = resources.getString(R.string.article_type_scouting_guide)
            )
            PestScoutingArticle.YELLOW_STEM_BORER -> {
                PestScoutingArticlePresenter(
                    imageUrl = AdaptiveUrl(
                        "https://images.example/v1/images/PEST_SCOUTING/__w-100-200-400-600-800-1000__/yellow_stem_borer_rice.jpg"
                    ),
                    articleName = resources.getString(R.string.pest_scouting_yellow_stem_borer_title),
                    articleType = resources.getString(R.string.article_type_scouting_guide)
                )
            }
        }
    }
}
