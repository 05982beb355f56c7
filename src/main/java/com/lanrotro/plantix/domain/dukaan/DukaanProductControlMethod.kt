package com.lanrotro.plantix.domain.dukaan

/**
 * Control method of a shop product (category extension "control_method"); no backend value is mapped to an entry.
 */
enum class DukaanProductControlMethod
