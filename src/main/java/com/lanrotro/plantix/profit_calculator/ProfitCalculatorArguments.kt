/*
 * Parcelable start arguments, each naming the navigation destination the calculator opens first.
 */
package com.lanrotro.plantix.profit_calculator

import android.os.Parcelable
import androidx.annotation.IdRes

sealed class ProfitCalculatorArguments(@IdRes val destinationId: Int) : Parcelable {
    companion object
}
