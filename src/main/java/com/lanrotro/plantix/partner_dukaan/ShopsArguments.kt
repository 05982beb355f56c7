/*
 * Single argument-less target for the shops list; its destination Bundle is always empty.
 */
package com.lanrotro.plantix.partner_dukaan

import android.os.Bundle
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize

@Parcelize
object ShopsArguments : DukaanArguments(R.id.dukaanShopsFragment) {

    override val destinationArguments: Bundle
        get() = bundleOf()
}
