/*
 * Gives back the LayoutInflater of the parent ViewGroup's context; the stateless object holds no
 * inflater between calls.
 */
package com.lanrotro.plantix.profit_calculator.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

internal object SmallHeadItemInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.getContext())
    }
}
