/*
 * Pairs each boarding benefit slide's title with its illustration. BoardingSlideFragment looks up
 * its constant by name, so a renamed constant breaks restored fragments that still hold the old
 * name.
 */
package com.lanrotro.plantix.boarding

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lanrotro.plantix.res.R

/**
 * The benefit slides of boarding, in page order.
 */
enum class BoardingSlide(@StringRes val titleRes: Int, @DrawableRes val illustrationRes: Int) {
    HEALTH_CHECK(R.string.boarding_benefit_health_check_title, R.drawable.vec_benefit_health_check),
    COMMUNITY(R.string.boarding_benefit_community_title, R.drawable.vec_benefit_community),
    CROP_ADVISORY(R.string.boarding_benefit_crop_advisory_title, R.drawable.vec_benefit_crop_advisory)
}
