/*
 * Gives the LayoutInflater obtained from the parent ViewGroup's context; the object keeps no
 * fields.
 */
package com.lanrotro.plantix.partner_dukaan.delegate

import android.view.LayoutInflater
import android.view.ViewGroup

object CropPathogenItemInflater : (ViewGroup) -> LayoutInflater {
    override fun invoke(parent: ViewGroup): LayoutInflater = LayoutInflater.from(parent.context)
}
