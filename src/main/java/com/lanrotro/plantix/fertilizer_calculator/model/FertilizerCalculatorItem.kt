/*
 * Sealed base for the calculator's list rows, giving each row the identity and content checks and
 * the Int payload generation the shared diff callbacks use.
 */
package com.lanrotro.plantix.fertilizer_calculator.model

import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

sealed interface FertilizerCalculatorItem : SimpleDiffCallback.DiffComparable<FertilizerCalculatorItem>,
    PayloadDiffCallback.PayloadGenerator<FertilizerCalculatorItem, Int>
