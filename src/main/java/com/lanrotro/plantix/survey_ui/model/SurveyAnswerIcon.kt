/*
 * Answer icon, given as a drawable resource or an image URL.
 */
package com.lanrotro.plantix.survey_ui.model

import androidx.annotation.DrawableRes

data class SurveyAnswerIcon(
    @get:DrawableRes val iconRes: Int? = null,
    val imageUrl: String? = null,
)
