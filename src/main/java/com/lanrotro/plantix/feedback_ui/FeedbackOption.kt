package com.lanrotro.plantix.feedback_ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One answer the user can pick in a feedback form: its key is sent, its text is shown.
 */
@Parcelize
data class FeedbackOption(
    val key: String,
    val text: String,
    val isSelected: Boolean = false,
) : Parcelable
