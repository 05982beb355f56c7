/*
 * Loads a fertilizer's products into the shared map only when that id has no entry.
 */
package com.lanrotro.plantix.fertilizer_calculator

internal suspend fun FertilizerCalculatorViewModel.loadProductsForFertilizer(fertilizerId: String) {
    if (_fertilizerProducts[fertilizerId] == null) {
        _fertilizerProducts[fertilizerId] = loadProductsByFertilizer(fertilizerId)
    }
}
