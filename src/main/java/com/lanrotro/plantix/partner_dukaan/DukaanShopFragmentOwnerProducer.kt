/*
 * Returns the fragment it was built with on every call.
 */
package com.lanrotro.plantix.partner_dukaan

import androidx.fragment.app.Fragment

internal class DukaanShopFragmentOwnerProducer(private val fragment: Fragment)
    : () -> Fragment {
    override fun invoke() = fragment
}
