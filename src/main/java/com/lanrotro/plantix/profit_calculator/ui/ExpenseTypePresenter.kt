/*
 * Pairs the string resource for an expense type's label with the drawable resource for its icon.
 */
package com.lanrotro.plantix.profit_calculator.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ExpenseTypePresenter(@StringRes val nameRes: Int, @DrawableRes val iconRes : Int)
