package com.lanrotro.plantix.feedback_ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * What the feedback bottom sheet asks: its head, the options to pick from, and whether more than
 * one option may be picked.
 */
@Parcelize
data class FeedbackBottomSheetArguments(
    val headText: String,
    val options: ArrayList<FeedbackOption>,
    val isMultiChoice: Boolean,
) : Parcelable
