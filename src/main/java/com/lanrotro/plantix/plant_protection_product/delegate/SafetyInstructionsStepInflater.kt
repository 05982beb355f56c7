/*
 * Obtains a LayoutInflater from the given parent's context, so views inflated with it pick up that
 * parent's theme.
 */
package com.lanrotro.plantix.plant_protection_product.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.jvm.functions.Function1

object SafetyInstructionsStepInflater : Function1<ViewGroup, LayoutInflater> {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
