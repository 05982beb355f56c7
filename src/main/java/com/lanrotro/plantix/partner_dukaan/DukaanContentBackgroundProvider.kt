/*
 * Hands out a new DukaanContentBackgroundDrawable on each call, through one shared INSTANCE usable
 * wherever a no-argument factory function is expected.
 */
package com.lanrotro.plantix.partner_dukaan

import com.lanrotro.plantix.partner_dukaan.ui.DukaanContentBackgroundDrawable

internal class DukaanContentBackgroundProvider : () -> DukaanContentBackgroundDrawable {

    override fun invoke(): DukaanContentBackgroundDrawable {
        return DukaanContentBackgroundDrawable()
    }

    companion object {
        @JvmField
        val INSTANCE = DukaanContentBackgroundProvider()
    }
}
