/*
 * Deeplink value with a required productId and an optional category; equality uses both fields.
 */
package com.lanrotro.plantix.domain.deeplink

import com.lanrotro.plantix.domain.ondc.OndcProductCategory

data class OpenOndcProduct(
    val productId: String,
    val category: OndcProductCategory?
) : Deeplink
