/*
 * Models a disease's advice as Dukaan products, plain plant protection products, or none
 * available.
 */
package com.lanrotro.plantix.domain.plant_protection

sealed interface DiseaseAdvice {
    data class DukaanProducts(val products: List<DukaanProductAdvice>) : DiseaseAdvice
    data class PlantProtectionProducts(val products: List<PlantProtectionProduct>) : DiseaseAdvice
    data object NotAvailable : DiseaseAdvice
}
