package com.lanrotro.plantix.partner_dukaan

import android.os.Bundle
import androidx.core.os.bundleOf
import kotlinx.parcelize.Parcelize

/** Opens the list of all recently viewed products (the home tab's recently viewed row's view all). */
@Parcelize
object RecentlyViewedProductsArguments : DukaanArguments(R.id.dukaanProductRecentlyViewedFragment) {
    override val destinationArguments: Bundle
        get() = bundleOf()
}
