/*
 * Builds a radio button for each temperature unit at runtime, checks the one passed in and shows
 * them in a Material dialog. On OK, the checked button's id is mapped back to its unit for the
 * callback.
 */
package com.lanrotro.plantix.weather_ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanrotro.plantix.domain.unit.TemperatureUnit
import com.lanrotro.plantix.unit_ui.TemperatureUnitPresentation
import com.lanrotro.plantix.weather_ui.databinding.DialogWeatherUnitSelectionBinding

/**
 * Lets the user pick the temperature unit of the weather; OK hands the checked unit to
 * onTempUnitSelected and closes the dialog, Cancel just closes it.
 */
object WeatherUnitSelectionDialog {
    fun show(
        activity: Activity,
        selectedUnit: TemperatureUnit,
        onTempUnitSelected: (TemperatureUnit) -> Unit,
    ) {
        val binding = DialogWeatherUnitSelectionBinding.bind(
            LayoutInflater.from(activity).inflate(R.layout.dialog_weather_unit_selection, null)
        )
        // Keys the map by the generated view id, so the radio group's checked id can be turned
        // back into a unit.
        val buttons = TemperatureUnit.entries.associateBy { unit ->
            RadioButton(activity).apply {
                // Generated ids keep the buttons distinct inside the radio group, which tracks the
                // checked button by its id.
                id = View.generateViewId()
                setText(TemperatureUnitPresentation[unit].nameRes)
                isChecked = unit == selectedUnit
                binding.radioGroup.addView(this)
            }.id
        }
        val dialog = MaterialAlertDialogBuilder(activity).setView(binding.root).show()
        binding.okButton.setOnClickListener {
            // If no button were checked, the group reports -1, which has no entry; the callback is
            // skipped and the dialog still closes.
            buttons[binding.radioGroup.checkedRadioButtonId]?.let(onTempUnitSelected)
            dialog.dismiss()
        }
        binding.cancelButton.setOnClickListener { dialog.dismiss() }
    }
}
