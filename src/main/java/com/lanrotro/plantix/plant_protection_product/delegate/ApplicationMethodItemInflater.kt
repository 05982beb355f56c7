/*
 * Maps a parent ViewGroup to a LayoutInflater obtained from the parent's context, so inflated
 * views share that context.
 */
package com.lanrotro.plantix.plant_protection_product.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import kotlin.jvm.functions.Function1

object ApplicationMethodItemInflater : Function1<ViewGroup, LayoutInflater> {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
