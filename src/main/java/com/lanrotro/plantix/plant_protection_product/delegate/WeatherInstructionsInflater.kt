/*
 * Returns a LayoutInflater from the parent ViewGroup's context, so inflated views inherit its
 * theme.
 */
package com.lanrotro.plantix.plant_protection_product.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

object WeatherInstructionsInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
