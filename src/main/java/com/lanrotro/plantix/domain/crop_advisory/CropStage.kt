package com.lanrotro.plantix.domain.crop_advisory

/**
 * The growth stages of a crop, in their order; the key is the stage name the advisory uses.
 */
enum class CropStage(val key: String) {
    PRE_SEEDLING("pre-seedling"),
    SEEDLING("seedling"),
    VEGETATIVE("vegetative"),
    FLOWERING("flowering"),
    FRUITING("fruiting"),
    HARVESTING("harvesting"),
    POST_HARVEST("post-harvest");

    companion object {
        /** Null for an unknown key. */
        fun fromKey(key: String?): CropStage? = entries.find { it.key == key }
    }
}
