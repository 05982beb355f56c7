/*
 * Pairs a Dukaan product with its matching plant protection product.
 */
package com.lanrotro.plantix.domain.plant_protection

import com.lanrotro.plantix.domain.dukaan.DukaanProduct

interface DukaanProductAdvice {
    val product: DukaanProduct
    val plantProtectionProduct: PlantProtectionProduct
}
