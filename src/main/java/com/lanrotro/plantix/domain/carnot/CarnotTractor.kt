package com.lanrotro.plantix.domain.carnot

/** price is per hour, in priceUnit. */
data class CarnotTractor(
    val id: String,
    val name: String,
    val imageUrl: String?,
    val rating: String,
    val price: Double,
    val priceUnit: String,
)
