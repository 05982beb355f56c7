package com.lanrotro.plantix.settings.model

import java.util.Locale

data class CountrySelectionItem(
    val countryLocale: Locale,
    val countryName: String,
    val isSelected: Boolean,
)
