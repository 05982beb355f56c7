package com.lanrotro.plantix.domain.dukaan

/**
 * Formulation of a shop product (category extension "formulation"); no backend value is mapped to an entry.
 */
enum class DukaanProductFormulation
