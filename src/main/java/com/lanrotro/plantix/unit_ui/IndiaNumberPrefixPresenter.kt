/*
 * Pairs the full-name and short-form string resource ids of one number prefix.
 */
package com.lanrotro.plantix.unit_ui

import androidx.annotation.StringRes

data class IndiaNumberPrefixPresenter(
    @StringRes val prefixNameRes: Int,
    @StringRes val prefixAbbreviationRes: Int,
)
