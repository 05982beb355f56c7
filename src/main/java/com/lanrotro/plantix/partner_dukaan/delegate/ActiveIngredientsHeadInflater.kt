/*
 * Supplies a LayoutInflater built from the parent ViewGroup's context, as a stateless singleton
 * function.
 */
package com.lanrotro.plantix.partner_dukaan.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

object ActiveIngredientsHeadInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup) = LayoutInflater.from(parent.context)
}
