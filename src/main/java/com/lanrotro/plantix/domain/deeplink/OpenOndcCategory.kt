/*
 * Deeplink value requiring a non-null OndcProductCategory; instances are equal when their
 * categories match.
 */
package com.lanrotro.plantix.domain.deeplink

import com.lanrotro.plantix.domain.ondc.OndcProductCategory

data class OpenOndcCategory(
    val category: OndcProductCategory
) : Deeplink
