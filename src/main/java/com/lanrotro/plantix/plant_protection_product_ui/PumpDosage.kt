/*
 * Holds a pump's size in liters, its min–max dosage per refill, and a refill count that may be
 * fractional.
 */
package com.lanrotro.plantix.plant_protection_product_ui

data class PumpDosage(
    val pumpSizeLiter: Int,
    val dosagePerRefill: PPPDosageCalculator.MinMaxValue,
    val refillTimes: Double
)
