/*
 * Opens a Material date picker, preselecting a given UTC-millisecond date or today, and reports
 * the confirmed date through a callback; once shown, it tints the calendar frame with a surface
 * color.
 */
package com.lanrotro.plantix.dos_and_donts.ui

import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.google.android.material.datepicker.MaterialDatePicker
import com.lanrotro.plantix.ui.R.color

object DosAndDontsDatePicker {

    fun show(
        activity: FragmentActivity,
        preSelected: Long?,
        onDateSelected: (Long) -> Unit,
    ) {
        show(activity.supportFragmentManager, preSelected, onDateSelected)
    }

    fun show(
        fragmentManager: FragmentManager,
        preSelected: Long?,
        onDateSelected: (Long) -> Unit,
    ) {
        // With no preselection, todayInUtcMilliseconds starts the picker on today's UTC date.
        val datePicker: MaterialDatePicker<Long> =
            MaterialDatePicker.Builder.datePicker()
                .setSelection(preSelected ?: MaterialDatePicker.todayInUtcMilliseconds())
                .build()

        // Only the positive button reports back, so cancelling or dismissing the picker never
        // calls onDateSelected.
        datePicker.addOnPositiveButtonClickListener { selection -> onDateSelected(selection!!) }
        // showNow runs the fragment transaction at once, so the picker's view exists for the frame
        // lookup below; the tag is the simple class name.
        datePicker.showNow(fragmentManager, DosAndDontsDatePicker::class.java.simpleName)

        // Applies the surface container color to the calendar frame
        val frame = datePicker.view?.findViewById<View>(
            com.google.android.material.R.id.mtrl_calendar_frame
        )
        frame?.setBackgroundColor(
            ContextCompat.getColor(frame.context, color.m3_surface_container_low)
        )
    }
}
