/*
 * Builds nothing itself: it hands back the LayoutInflater for the parent ViewGroup's context on
 * each call.
 */
package com.lanrotro.plantix.profit_calculator.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

internal object CropTotalProfitItemInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.getContext())
    }
}
