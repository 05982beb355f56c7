package com.lanrotro.plantix.domain.carnot

/** A tractor rental shop near the user; a provider is found by id and locationId together. */
data class CarnotProvider(
    val id: String,
    val locationId: String,
    val name: String,
    val imageUrl: String?,
    val distanceToUserInKm: Double,
    val description: String,
    val phoneNumber: String,
    val tractors: List<CarnotTractor>,
)
