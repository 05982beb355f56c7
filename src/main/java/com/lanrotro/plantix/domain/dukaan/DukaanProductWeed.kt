package com.lanrotro.plantix.domain.dukaan

/**
 * Weed of a shop product (category extension "weeds"); no backend value is mapped to an entry.
 */
enum class DukaanProductWeed
