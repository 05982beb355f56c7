/*
 * Names the growth stages that do's-and-don'ts content is tagged with, each with its lower snake
 * case key, such as tillering, squaring or podding. A key must match exactly to stand for a stage.
 * No lookup from key to entry is declared here, unlike the maturity group, so a caller that maps
 * keys has to search the entries itself.
 */
package com.lanrotro.plantix.domain.dos_and_donts

enum class DosAndDontsGrowthStage(val key: String) {
    PRE_SOWING("pre_sowing"),
    GERMINATION_AND_SEEDLING("germination_and_seedling"),
    NURSERY_TRANSPLANTING("nursery_transplanting"),
    VEGETATIVE_DEVELOPMENT("vegetative_development"),
    VEGETATIVE_GROWTH("vegetative_growth"),
    TILLERING("tillering"),
    TILLERING_AND_STEM_ELONGATION("tillering_and_stem_elongation"),
    UNIFOLIATE("unifoliate"),
    BRANCH_DEVELOPMENT("branch_development"),
    TASSEL_AND_SILK("tassel_and_silk"),
    PANICLE_INITIATION_AND_BOOTING("panicle_initiation_and_booting"),
    GRAND_GROWTH("grand_growth"),
    TRIFOLIATE("trifoliate"),
    SQUARING("squaring"),
    GRAIN_FILLING("grain_filling"),
    HEADING_AND_FLOWERING("heading_and_flowering"),
    MATURITY_AND_RIPENING("maturity_and_ripening"),
    RIPENING("ripening"),
    RIPENING_AND_FILLING("ripening_and_filling"),
    BLOOMING("blooming"),
    PODDING("podding"),
    BOLL_DEVELOPMENT_AND_OPENING("boll_development_and_opening"),
    SEED_DEVELOPMENT("seed_development"),
    HARVEST("harvest");
}
