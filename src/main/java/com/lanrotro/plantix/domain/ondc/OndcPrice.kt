/*
 * Amount as a Double, paired with the currency string it is in.
 */
package com.lanrotro.plantix.domain.ondc

data class OndcPrice(
    val value: Double,
    val currency: String
)
