/*
 * Maps each FailureType to an icon, title, message and button text. get is an exhaustive when with
 * no else branch, so a new FailureType will not compile until it is mapped here.
 */
package com.lanrotro.plantix.error_ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.res.R

/** Icon and texts shown for a [FailureType]. */
enum class FailureTypePresentation(
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
    @StringRes val messageRes: Int,
    @StringRes val buttonTextRes: Int,
) {
    FATAL(R.drawable.ic_error_cross, R.string.error_unexpected, R.string.error_unexpected_message, R.string.action_back),
    /**
     * RETRY offers a try again button and FATAL a back button; callers decide what the button
     * does.
     */
    RETRY(R.drawable.ic_error_sign, R.string.error_something_went_wrong, R.string.error_generic_network, R.string.action_try_again);

    companion object {
        fun get(type: FailureType): FailureTypePresentation = when (type) {
            FailureType.FATAL -> FATAL
            FailureType.RETRY -> RETRY
        }
    }
}
