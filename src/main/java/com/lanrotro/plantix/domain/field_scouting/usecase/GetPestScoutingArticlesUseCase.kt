/*
 * Returns every PestScoutingArticle entry whose crop matches and whose pathogen id list contains
 * the given id.
 */
package com.lanrotro.plantix.domain.field_scouting.usecase

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.field_scouting.PestScoutingArticle

class GetPestScoutingArticlesUseCase {

    operator fun invoke(crop: Crop, pathogenId: Int): List<PestScoutingArticle> {
        // Scans all enum entries in declaration order and returns an empty list when none match.
        return PestScoutingArticle.entries.filter {
            it.crop == crop && pathogenId in it.pathogenIdsReference
        }
    }
}
