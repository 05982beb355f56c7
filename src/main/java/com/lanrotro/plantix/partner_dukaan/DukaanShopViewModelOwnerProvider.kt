/*
 * Casts the producer's result to ViewModelStoreOwner, and any other result throws
 * ClassCastException when invoked.
 */
package com.lanrotro.plantix.partner_dukaan

import androidx.lifecycle.ViewModelStoreOwner

internal class DukaanShopViewModelOwnerProvider(
    private val ownerProducer: () -> Any
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerProducer() as ViewModelStoreOwner
}
