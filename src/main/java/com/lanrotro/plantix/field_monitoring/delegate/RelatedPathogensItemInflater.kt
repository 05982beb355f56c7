/*
 * Hands back a LayoutInflater from the parent ViewGroup's context; the object keeps no state
 * between calls.
 */
package com.lanrotro.plantix.field_monitoring.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

internal object RelatedPathogensItemInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater {
        return LayoutInflater.from(parent.context)
    }
}
