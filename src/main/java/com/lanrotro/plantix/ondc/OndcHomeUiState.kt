/*
 * Holds the ONDC home screen's categories, its banners and an optional, mutable category to select
 * first.
 */
package com.lanrotro.plantix.ondc

import com.lanrotro.plantix.domain.ondc.OndcMarketingBanner
import com.lanrotro.plantix.domain.ondc.OndcProductCategory

data class OndcHomeUiState(
    val categories: List<OndcProductCategory>,
    val banners: List<OndcMarketingBanner>,
    var preSelectCategory: OndcProductCategory?,
)
