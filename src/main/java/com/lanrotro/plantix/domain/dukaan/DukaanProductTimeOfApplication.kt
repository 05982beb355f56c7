package com.lanrotro.plantix.domain.dukaan

/**
 * Time of application of a shop product (category extension "time_of_application"); no backend value is mapped to an entry.
 */
enum class DukaanProductTimeOfApplication
