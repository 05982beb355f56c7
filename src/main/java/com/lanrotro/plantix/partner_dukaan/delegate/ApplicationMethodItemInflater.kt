/*
 * Creates a LayoutInflater from the parent's context each time it is invoked and keeps no state.
 */
package com.lanrotro.plantix.partner_dukaan.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

object ApplicationMethodItemInflater : (ViewGroup) -> LayoutInflater {

    override fun invoke(parent: ViewGroup) = LayoutInflater.from(parent.context)
}
