package com.lanrotro.plantix.domain.boarding

/**
 * Where the user grows plants, as chosen in boarding. The key is what settings and analytics keep.
 */
enum class UserSegmentationType(val key: String) {
    SKIPPED("skipped"),
    POT("pot"),
    GARDEN("garden"),
    FIELD("field"),
}
