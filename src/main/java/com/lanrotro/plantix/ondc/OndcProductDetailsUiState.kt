/*
 * Pairs a domain product with its detail items in one immutable state value; changes need copy.
 */
package com.lanrotro.plantix.ondc

import com.lanrotro.plantix.domain.ondc.OndcProduct
import com.lanrotro.plantix.ondc.model.OndcProductDetailsItem

data class OndcProductDetailsUiState(
    val product: OndcProduct,
    val detailsItems: List<OndcProductDetailsItem>
)
