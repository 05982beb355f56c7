package com.lanrotro.plantix.domain.dukaan

/**
 * Mode of action of a shop product (category extension "mode_of_action"); no backend value is mapped to an entry.
 */
enum class DukaanProductModeOfAction
