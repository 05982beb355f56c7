package com.lanrotro.plantix.pathogen_trends.model

/** Trends need a location: asks for the permission or the location service that is missing. */
data class PathogenTrendsLocationPermissionItem(val state: State) : PathogenTrendsItem {
    enum class State {
        NO_PERMISSION,
        PERMISSION_PERMANENT_DENIED,
        NO_LOCATION_SERVICE,
    }
}
