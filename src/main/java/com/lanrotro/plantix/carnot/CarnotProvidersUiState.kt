/*
 * Holds the providers, their list items for the fragment's adapter, and marketing banners, which
 * default to empty.
 */
package com.lanrotro.plantix.carnot

import com.lanrotro.plantix.carnot.model.CarnotProvidersItem
import com.lanrotro.plantix.domain.carnot.CarnotBanner
import com.lanrotro.plantix.domain.carnot.CarnotProvider

data class CarnotProvidersUiState(
    val provider: List<CarnotProvider>,
    val marketingBanners: List<CarnotBanner> = emptyList(),
    val providerUiItems: List<CarnotProvidersItem>,
)
