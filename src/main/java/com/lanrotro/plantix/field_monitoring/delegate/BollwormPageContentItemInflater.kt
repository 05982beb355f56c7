/*
 * Yields a LayoutInflater from the given parent's context; being a stateless object, one instance
 * serves every caller.
 */
package com.lanrotro.plantix.field_monitoring.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

internal object BollwormPageContentItemInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
