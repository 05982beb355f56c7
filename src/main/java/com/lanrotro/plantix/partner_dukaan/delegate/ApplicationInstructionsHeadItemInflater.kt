/*
 * Stateless singleton that turns a parent ViewGroup into a LayoutInflater for that parent's
 * context.
 */
package com.lanrotro.plantix.partner_dukaan.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

object ApplicationInstructionsHeadItemInflater : (ViewGroup) -> LayoutInflater {

    override fun invoke(parent: ViewGroup) = LayoutInflater.from(parent.context)
}
