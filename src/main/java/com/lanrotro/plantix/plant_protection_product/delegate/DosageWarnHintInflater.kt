/*
 * Gives back a LayoutInflater obtained from the parent ViewGroup's context; the singleton stores
 * nothing between calls.
 */
package com.lanrotro.plantix.plant_protection_product.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.jvm.functions.Function1

object DosageWarnHintInflater : Function1<ViewGroup, LayoutInflater> {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
