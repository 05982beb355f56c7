package com.lanrotro.plantix.domain.dukaan

/**
 * A way of application of a shop product (category extension "ways_of_application"); no backend value is mapped to an entry.
 */
enum class DukaanProductWayOfApplication
