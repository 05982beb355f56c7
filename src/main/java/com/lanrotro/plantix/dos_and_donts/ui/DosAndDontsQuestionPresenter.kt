/*
 * Pairs the string resource ids for a date question's title and body text.
 */
package com.lanrotro.plantix.dos_and_donts.ui

import androidx.annotation.StringRes

data class DosAndDontsQuestionPresenter(
    @StringRes
    val titleRes: Int,
    @StringRes
    val textRes: Int,
)
