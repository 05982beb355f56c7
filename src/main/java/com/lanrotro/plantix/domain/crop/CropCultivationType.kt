package com.lanrotro.plantix.domain.crop

enum class CropCultivationType(val key: String) {
    TRANSPLANTED("transplanted"),
    DIRECT_SEEDING("direct_seeding");

    companion object {
        operator fun contains(key: String?): Boolean = entries.any { it.key == key }

        /** Throws IllegalArgumentException for an unknown key; check with contains first. */
        fun fromKey(key: String): CropCultivationType = requireNotNull(entries.find { it.key == key }) { "Unknown key '$key'." }
    }
}
