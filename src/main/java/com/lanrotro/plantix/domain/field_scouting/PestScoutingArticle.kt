package com.lanrotro.plantix.domain.field_scouting

import com.lanrotro.plantix.domain.crop.Crop

/**
 * The pest scouting guides: the crop each is for and the pathogens (by id) it is about.
 */
enum class PestScoutingArticle(val crop: Crop, val pathogenIdsReference: List<Int>) {
    PINK_BOLLWORM_AND_HELICOVERPA_CATERPILLAR(Crop.COTTON, listOf(600161, 600289)),
    YELLOW_STEM_BORER(Crop.RICE, emptyList()),
}
