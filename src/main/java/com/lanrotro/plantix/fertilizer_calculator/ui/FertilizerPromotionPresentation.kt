/*
 * Maps each fertilizer promotion to the string resource that explains its benefits.
 */
package com.lanrotro.plantix.fertilizer_calculator.ui

import com.lanrotro.plantix.domain.fertilizer.FertilizerPromotion
import com.lanrotro.plantix.res.R

object FertilizerPromotionPresentation {

    fun getFilterInfoTextRes(fertilizerPromotion: FertilizerPromotion): Int {
        // This when is exhaustive, so a new FertilizerPromotion constant fails to compile until it
        // gets a text here.
        return when (fertilizerPromotion) {
            FertilizerPromotion.TSP -> R.string.fertilizer_calc_tsp_benefits_text
        }
    }

}
