/*
 * Returns a LayoutInflater taken from the context of the given parent ViewGroup; the object holds
 * no state.
 */
package com.lanrotro.plantix.partner_dukaan.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

object ApplicationInstructionsErrorItemInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup) = LayoutInflater.from(parent.context)
}
