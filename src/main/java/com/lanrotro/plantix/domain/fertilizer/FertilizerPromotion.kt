package com.lanrotro.plantix.domain.fertilizer

/**
 * Fertilizers whose benefits the calculator points out; an empty country list means everywhere.
 */
enum class FertilizerPromotion(val fertilizerId: String, val limitedToCountries: List<String>) {
    TSP("TSP", emptyList());

    companion object {
        fun getByFertilizerId(fertilizerId: String): FertilizerPromotion? = entries.find { it.fertilizerId == fertilizerId }
    }
}
