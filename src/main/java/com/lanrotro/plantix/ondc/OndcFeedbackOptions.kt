package com.lanrotro.plantix.ondc

import androidx.annotation.StringRes
import com.lanrotro.plantix.res.R

/**
 * The answers the ONDC feedback forms offer, by the rating given: the key is what is sent, the
 * text what the user reads.
 */
object OndcFeedbackOptions {

    class Option(val key: String, @StringRes val textRes: Int)

    object Delivery {
        val positiveOptions = listOf(
            Option("delivery_on_time", R.string.ondc_feedback_delivery_on_time),
            Option("delivery_well_packed", R.string.ondc_feedback_delivery_well_packed),
            Option("delivery_friendly_agent", R.string.ondc_feedback_delivery_friendly_agent),
        )
        val negativeOptions = listOf(
            Option("delivery_late", R.string.ondc_feedback_delivery_late),
            Option("delivery_damaged", R.string.ondc_feedback_delivery_damaged),
            Option("delivery_unfriendly_agent", R.string.ondc_feedback_delivery_unfriendly_agent),
        )
        val OTHER = Option("other", R.string.ondc_feedback_other)
    }
}
