/*
 * Shows a Material date picker that allows only today and earlier days, preselects the given date
 * or today, and returns the chosen day as a Date at local midnight. The Fragment overload uses its
 * child fragment manager. After showing, the calendar frame's background is recolored.
 */
package com.lanrotro.plantix.profit_calculator.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.lanrotro.plantix.ui.R
import java.util.Date
import java.util.TimeZone

internal object CropTransactionDatePicker {
    fun show(fragment: Fragment, date: Date?, onDateSelected: (date: Date) -> Unit) {
        show(fragment.childFragmentManager, date, onDateSelected)
    }

    fun show(manager: FragmentManager, date: Date?, onDateSelected: (date: Date) -> Unit) {
        val constraintsBuilder = CalendarConstraints.Builder()
            .setValidator(DateValidatorPointBackward.now())
        val datePicker = MaterialDatePicker.Builder.datePicker()
            // The picker reads its selection as UTC, so the date's local day is passed as UTC midnight.
            .setSelection(date?.time?.let { it + TimeZone.getDefault().getOffset(it) } ?: MaterialDatePicker.todayInUtcMilliseconds())
            .setCalendarConstraints(constraintsBuilder.build())
            .build()
        datePicker.addOnPositiveButtonClickListener { timestamp ->
            onDateSelected.invoke(Date().apply {
                // The selection is a UTC-midnight timestamp; it is moved to local midnight of that day.
                time = timestamp - TimeZone.getDefault().getOffset(timestamp)
            })
        }
        // showNow commits the fragment immediately so its view can be looked up below; if the view
        // or frame is null the recolor is skipped.
        datePicker.showNow(manager, "CropTransactionDatePicker")
        datePicker.view?.findViewById<View>(com.google.android.material.R.id.mtrl_calendar_frame)
            ?.let { calendarFrame ->
                calendarFrame.setBackgroundColor(
                    ContextCompat.getColor(
                        calendarFrame.context,
                        R.color.m3_surface_container_low
                    )
                )
            }
    }
}
