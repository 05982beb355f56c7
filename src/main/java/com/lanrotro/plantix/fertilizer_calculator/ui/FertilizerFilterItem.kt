package com.lanrotro.plantix.fertilizer_calculator.ui

import com.lanrotro.plantix.domain.fertilizer.Fertilizer

/**
 * One fertilizer chip above the products row; isSelected marks the fertilizer the products are
 * filtered by.
 */
data class FertilizerFilterItem(
    val fertilizer: Fertilizer,
    val isSelected: Boolean,
)
