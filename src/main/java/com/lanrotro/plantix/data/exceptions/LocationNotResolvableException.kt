package com.lanrotro.plantix.data.exceptions

/**
 * Reported when the geocoding backend answers a coordinate without any address part.
 */
class LocationNotResolvableException(latitude: Double, longitude: Double) : IllegalStateException(
    "No address for location: latitude=$latitude, longitude=$longitude"
)
