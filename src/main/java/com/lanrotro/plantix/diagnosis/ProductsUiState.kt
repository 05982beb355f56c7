/*
 * Models which product section the diagnosis screen shows: none, plant protection products, or
 * Dukaan products for a crop and pathogen.
 */
package com.lanrotro.plantix.diagnosis

import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.dukaan.DukaanProduct
import com.lanrotro.plantix.domain.pathogens.Pathogen
import com.lanrotro.plantix.domain.plant_protection.DukaanProductAdvice

sealed interface ProductsUiState {
    data object NoProducts : ProductsUiState
    data object PlantProtectionProducts : ProductsUiState

    /**
     * Keeps the products shown in the UI separate from the full product list, along with the
     * disease advices.
     */
    data class DukaanProducts(
        val crop: Crop,
        val pathogen: Pathogen,
        val diseaseAdvices: List<DukaanProductAdvice>,
        val shownProductsInUi: List<DukaanProduct>,
        val allProducts: List<DukaanProduct>,
    ) : ProductsUiState
}
