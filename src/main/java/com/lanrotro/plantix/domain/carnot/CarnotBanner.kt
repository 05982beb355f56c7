/*
 * A banner's image url and the url it links to.
 */
package com.lanrotro.plantix.domain.carnot

data class CarnotBanner(
    val imageUrl: String,
    val targetUrl: String,
)
