/*
 * Shows a Material alert dialog asking for a latitude and a longitude, and passes both as Doubles
 * to the callback. Pressing the layout's button runs validateInput; only when both fields parse
 * are the values read, handed on and the dialog dismissed.
 */
package com.lanrotro.plantix.debug_drawer.dialog

import android.content.Context
import android.view.LayoutInflater
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.lanrotro.plantix.debug_drawer.databinding.DebugLatLongInputBinding

object LocationInputDialog {

    fun show(context: Context, callback: (latitude: Double, longitude: Double) -> Unit) {
        val dialogBinding = DebugLatLongInputBinding.inflate(LayoutInflater.from(context))
        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle("Location input")
            .setView(dialogBinding.root)
            .show()

        // The listener is on a button inside the inflated layout rather than a dialog button, so a
        // click with bad input leaves the dialog open.
        dialogBinding.button.setOnClickListener {
            if (validateInput(dialogBinding)) {
                val latitude = dialogBinding.latitudeInput.text.toString().toDouble()
                val longitude = dialogBinding.longitudeInput.text.toString().toDouble()
                callback(latitude, longitude)
                dialog.dismiss()
            }
        }
    }

    /**
     * Checks both fields on every call instead of stopping at the first failure, so both errors
     * can show at once, and it clears the error on a field that parses. For "12.5" and "abc", the
     * latitude error is cleared, the longitude error is set and false is returned.
     */
    fun validateInput(dialogBinding: DebugLatLongInputBinding): Boolean {
        var isInputValid = true
        val latitude = dialogBinding.latitudeInput.text.toString().toDoubleOrNull()
        if (latitude == null) {
            dialogBinding.latitudeLayout.error = "Cannot parse input."
            isInputValid = false
        } else {
            dialogBinding.latitudeLayout.error = null
        }
        val longitude = dialogBinding.longitudeInput.text.toString().toDoubleOrNull()
        if (longitude == null) {
            dialogBinding.longitudeLayout.error = "Cannot parse input."
            isInputValid = false
        } else {
            dialogBinding.longitudeLayout.error = null
        }
        return isInputValid
    }
}
