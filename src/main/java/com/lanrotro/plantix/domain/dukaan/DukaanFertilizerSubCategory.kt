package com.lanrotro.plantix.domain.dukaan

/**
 * Fertilizer subcategory of a shop product (category extension "subcategory"); no backend value is mapped to an entry.
 */
enum class DukaanFertilizerSubCategory
