/*
 * Maps each crop growth stage to the string resource id of its display name, with a distinct
 * string for every stage.
 */
package com.lanrotro.plantix.dos_and_donts.ui

import androidx.annotation.StringRes
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsGrowthStage
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsGrowthStage.*
import com.lanrotro.plantix.res.R

object DosAndDontsGrowthStagePresentation {

    /**
     * The when has no else branch, so as an expression over the enum it must cover every constant;
     * adding a stage breaks compilation here until it gets a string. The suppressions silence the
     * size and complexity checks that this long branch list trips.
     */
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    @StringRes
    fun getNameRes(stage: DosAndDontsGrowthStage): Int = when (stage) {
        // Branch order carries no meaning for lookup, since each stage matches exactly one branch.
        PRE_SOWING -> R.string.growth_stage_pre_sowing
        GERMINATION_AND_SEEDLING -> R.string.growth_stage_germination_and_seedling
        NURSERY_TRANSPLANTING -> R.string.growth_stage_nursery_transplanting
        VEGETATIVE_DEVELOPMENT -> R.string.growth_stage_vegetative_development
        VEGETATIVE_GROWTH -> R.string.growth_stage_vegetative_growth
        TILLERING -> R.string.growth_stage_tillering
        TILLERING_AND_STEM_ELONGATION -> R.string.growth_stage_tillering_and_stem_elongation
        UNIFOLIATE -> R.string.growth_stage_unifoliate
        BRANCH_DEVELOPMENT -> R.string.growth_stage_branch_development
        TASSEL_AND_SILK -> R.string.growth_stage_tassel_and_silk
        PANICLE_INITIATION_AND_BOOTING -> R.string.growth_stage_panicle_initiation_and_booting
        GRAND_GROWTH -> R.string.growth_stage_grand_growth
        TRIFOLIATE -> R.string.growth_stage_trifoliate
        SQUARING -> R.string.growth_stage_squaring
        GRAIN_FILLING -> R.string.growth_stage_grain_filling
        HEADING_AND_FLOWERING -> R.string.growth_stage_heading_and_flowering
        // Combined stages keep their own strings, so MATURITY_AND_RIPENING, RIPENING and
        // RIPENING_AND_FILLING each show a different label.
        MATURITY_AND_RIPENING -> R.string.growth_stage_maturity_and_ripening
        RIPENING -> R.string.growth_stage_ripening
        RIPENING_AND_FILLING -> R.string.growth_stage_ripening_and_filling
        BLOOMING -> R.string.growth_stage_blooming
        PODDING -> R.string.growth_stage_podding
        BOLL_DEVELOPMENT_AND_OPENING -> R.string.growth_stage_boll_development_and_opening
        SEED_DEVELOPMENT -> R.string.growth_stage_seed_development
        HARVEST -> R.string.growth_stage_harvest
    }
}
