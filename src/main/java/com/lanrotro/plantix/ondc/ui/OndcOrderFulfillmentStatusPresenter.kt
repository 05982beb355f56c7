/*
 * An immutable description of the status info box and of which order actions to show; the text and
 * both flags are off by default.
 */
package com.lanrotro.plantix.ondc.ui

import androidx.annotation.DrawableRes
import com.lanrotro.plantix.ui.view.InfoBox

data class OndcOrderFulfillmentStatusPresenter(
    val infoBoxType: InfoBox.BoxType,
    @DrawableRes val infoBoxIconRes: Int,
    val infoBoxTitle: CharSequence,
    val infoBoxText: CharSequence? = null,
    val showReorderProductOption: Boolean = false,
    val showReportIssueOption: Boolean = false,
)
