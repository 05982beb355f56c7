/*
 * Combines the diff comparison and integer payload generation contracts for every
 * combination-details list entry.
 */
package com.lanrotro.plantix.fertilizer_calculator.model

import com.lanrotro.plantix.ui.recycler_view.PayloadDiffCallback
import com.lanrotro.plantix.ui.recycler_view.SimpleDiffCallback

interface FertilizerCombinationDetailsItem :
    SimpleDiffCallback.DiffComparable<FertilizerCombinationDetailsItem>,
    PayloadDiffCallback.PayloadGenerator<FertilizerCombinationDetailsItem, Int>
