/*
 * Returns the LayoutInflater belonging to the parent ViewGroup's context, looked up on every
 * invocation.
 */
package com.lanrotro.plantix.profit_calculator.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

internal object ExpensesItemInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.getContext())
    }
}
