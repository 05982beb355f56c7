package com.lanrotro.plantix.domain.crop

enum class CropWateringIntensity(val key: String) {
    LOW("low"),
    INTERMEDIATE("intermediate"),
    HIGH("high");

    companion object {
        operator fun contains(key: String?): Boolean = entries.any { it.key == key }

        /** Throws IllegalArgumentException for an unknown key; check with contains first. */
        fun fromKey(key: String): CropWateringIntensity = requireNotNull(entries.find { it.key == key }) { "Unknown key '$key'." }
    }
}
