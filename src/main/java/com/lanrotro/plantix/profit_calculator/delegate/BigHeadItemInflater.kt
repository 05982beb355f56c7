/*
 * Returns a LayoutInflater obtained from the parent ViewGroup's context each time it is invoked.
 */
package com.lanrotro.plantix.profit_calculator.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

internal object BigHeadItemInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.getContext())
    }
}
