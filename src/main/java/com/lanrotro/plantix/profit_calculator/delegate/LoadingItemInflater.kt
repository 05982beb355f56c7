/*
 * Resolves a LayoutInflater from whichever context the passed parent ViewGroup carries, once per
 * call.
 */
package com.lanrotro.plantix.profit_calculator.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

internal object LoadingItemInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.getContext())
    }
}
