package com.lanrotro.plantix.community.util

import android.content.Context
import com.lanrotro.plantix.crop_ui.CropPresentation
import com.lanrotro.plantix.date_ui.DateHelper
import com.lanrotro.plantix.domain.crop.Crop

/** The date line of a post: its relative date, then the crop it is tagged with. */
object PostSpannableUtil {
    fun createDateTagSpannable(date: Long, crop: Crop?, context: Context): CharSequence {
        val relativeDate = DateHelper.getFormattedRelative(context, System.currentTimeMillis(), date)
        if (crop == null) return relativeDate
        return "$relativeDate \u2022 ${context.getString(CropPresentation[crop].nameRes)}"
    }
}
