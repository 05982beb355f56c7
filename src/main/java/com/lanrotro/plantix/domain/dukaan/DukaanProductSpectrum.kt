package com.lanrotro.plantix.domain.dukaan

/**
 * Spectrum of a shop product (category extension "spectrum"); no backend value is mapped to an entry.
 */
enum class DukaanProductSpectrum
