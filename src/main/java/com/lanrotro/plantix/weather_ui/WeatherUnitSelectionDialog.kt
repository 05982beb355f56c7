package com.lanrotro.plantix.weather_ui

import android.app.Activity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanrotro.plantix.domain.unit.TemperatureUnit
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.unit_ui.TemperatureUnitPresentation

/**
 * Lets the user pick the temperature unit of the weather; the chosen unit goes to
 * onTempUnitSelected and the dialog closes.
 */
object WeatherUnitSelectionDialog {
    fun show(
        activity: Activity,
        selectedUnit: TemperatureUnit,
        onTempUnitSelected: (TemperatureUnit) -> Unit,
    ) {
        val units = TemperatureUnit.entries
        val names = units.map { activity.getString(TemperatureUnitPresentation.get(it).nameRes) }.toTypedArray()
        MaterialAlertDialogBuilder(activity)
            .setTitle(R.string.settings_weather_temp_unit_dialog_title)
            .setSingleChoiceItems(names, units.indexOf(selectedUnit)) { dialog, which ->
                onTempUnitSelected(units[which])
                dialog.dismiss()
            }
            .show()
    }
}
