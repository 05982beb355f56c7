/*
 * Yields a LayoutInflater from the context of the parent ViewGroup passed in, and keeps no state
 * across calls.
 */
package com.lanrotro.plantix.plant_protection_product.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.jvm.functions.Function1

object LoadingItemInflater : Function1<ViewGroup, LayoutInflater> {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
