/*
 * Maps a parent ViewGroup to the LayoutInflater of its context, as a stateless function object.
 */
package com.lanrotro.plantix.partner_dukaan.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

object CalculatorItemInflater : (ViewGroup) -> LayoutInflater {

    override fun invoke(parent: ViewGroup) = LayoutInflater.from(parent.context)
}
