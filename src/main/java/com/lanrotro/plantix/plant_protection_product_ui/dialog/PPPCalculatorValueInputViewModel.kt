/*
 * Loads the calculator input parameters from saved state when the view model is built and exposes
 * the spraying pump size, if any, to the input dialog. The store methods write the user's chosen
 * area unit, pump size and weight unit straight into AppSettings.
 */
package com.lanrotro.plantix.plant_protection_product_ui.dialog

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.lanrotro.plantix.domain.settings.AppSettings
import com.lanrotro.plantix.domain.unit.AreaUnit
import com.lanrotro.plantix.domain.unit.WeightUnit
import com.lanrotro.plantix.plant_protection_product_ui.CalculatorInputParams
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class PPPCalculatorValueInputViewModel @Inject constructor(
    private val appSettings: AppSettings,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Construction throws IllegalStateException when KEY_INPUT_PARAMS is absent, so the dialog
     * must be opened with params under that key.
     */
    internal val inputParams: CalculatorInputParams = savedStateHandle.get<CalculatorInputParams>("KEY_INPUT_PARAMS")
        ?: throw IllegalStateException("No input params set.")
    /**
     * This is null for every input type other than Spraying.
     */
    internal val pumpSize: Int? = (inputParams as? CalculatorInputParams.Spraying)?.pumpSize

    internal fun storeAreaUnit(areaUnit: AreaUnit) {
        appSettings.setAreaUnitId(areaUnit.id)
    }

    internal fun storePumpSize(liters: Int) {
        appSettings.setPumpSizeLiter(liters)
    }

    internal fun storeWeightUnit(weightUnit: WeightUnit) {
        appSettings.setWeightUniId(weightUnit.id)
    }

}
