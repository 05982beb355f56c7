/*
 * Holds Android resource ids for an event type's icon, icon tint, icon background tint and display
 * name.
 */
package com.lanrotro.plantix.dos_and_donts.ui

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class DosAndDontsEventTypePresenter(
    @DrawableRes
    val iconRes: Int,
    @ColorRes
    val iconTintRes: Int,
    @ColorRes
    val iconBackgroundTintRes: Int,
    @StringRes
    val nameRes: Int,
)
