package com.lanrotro.plantix.domain.plant_protection

/**
 * How toxic a plant protection product is, from slight to extreme.
 */
enum class Toxicity {
    SLIGHT,
    MODERATE,
    HIGH,
    EXTREME,
}
