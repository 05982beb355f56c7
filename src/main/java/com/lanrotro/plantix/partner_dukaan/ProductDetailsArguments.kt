package com.lanrotro.plantix.partner_dukaan

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * A product's details screen; the screen's view models read "productDetailsArguments".
 */
sealed class ProductDetailsArguments : DukaanArguments(R.id.dukaanProductDetailsFragment) {
    abstract val productId: String
    abstract val source: String

    override val destinationArguments: Bundle
        get() = bundleOf("productDetailsArguments" to this)
}
