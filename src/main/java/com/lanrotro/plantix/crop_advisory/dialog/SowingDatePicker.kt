/*
 * Opens a Material date picker that starts at initialDate, or at today when initialDate is null. A
 * backward validator leaves days after today disabled. Only the positive button passes the chosen
 * day on, as a Date.
 */
package com.lanrotro.plantix.crop_advisory.dialog

import androidx.fragment.app.Fragment
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import java.util.Date

/**
 * Asks for the day the crop was sown; a sowing date lies in the past or is today.
 */
object SowingDatePicker {

    fun show(fragment: Fragment, initialDate: Date?, onSowingDateSelected: (Date) -> Unit) {
        val picker = MaterialDatePicker.Builder.datePicker()
            .setSelection(initialDate?.time ?: MaterialDatePicker.todayInUtcMilliseconds())
            .setCalendarConstraints(CalendarConstraints.Builder().setValidator(DateValidatorPointBackward.now()).build())
            .build()
        // The selection is in UTC milliseconds and is wrapped into a Date unchanged.
        picker.addOnPositiveButtonClickListener { selection -> onSowingDateSelected(Date(selection)) }
        // The picker is shown through the fragment's child fragment manager, so it is tied to that
        // fragment.
        picker.show(fragment.childFragmentManager, "sowing_date_picker")
    }
}
