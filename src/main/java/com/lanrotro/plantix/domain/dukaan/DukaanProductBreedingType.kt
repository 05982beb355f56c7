package com.lanrotro.plantix.domain.dukaan

/**
 * Breeding type of a shop product (category extension "breeding_type"); no backend value is mapped to an entry.
 */
enum class DukaanProductBreedingType
