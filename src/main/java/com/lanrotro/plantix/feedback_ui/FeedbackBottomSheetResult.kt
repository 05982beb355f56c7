package com.lanrotro.plantix.feedback_ui

/**
 * What the user gave in the feedback bottom sheet: the keys of the options chosen and the text
 * written, if any.
 */
data class FeedbackBottomSheetResult(
    val selectedOptionKeys: List<String>,
    val inputText: String?,
)
