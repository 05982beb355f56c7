/*
 * A sealed base that carries the fertilizer list, so bind can branch over its kinds.
 */
package com.lanrotro.plantix.fertilizer_calculator.ui

sealed class FertilizerInputCombinationItem(val combination: List<FertilizerCombinationItem>)
