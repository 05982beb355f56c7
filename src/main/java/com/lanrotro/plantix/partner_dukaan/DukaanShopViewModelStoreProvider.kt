/*
 * Returns the lazily resolved owner's ViewModelStore, and the first call resolves that owner if
 * nothing did earlier.
 */
package com.lanrotro.plantix.partner_dukaan

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class DukaanShopViewModelStoreProvider(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = ownerDelegate.value.viewModelStore
}
