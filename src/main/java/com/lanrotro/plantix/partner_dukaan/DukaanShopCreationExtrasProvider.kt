/*
 * Resolves the CreationExtras for creating a view model: the explicit producer's result wins,
 * otherwise the owner's default extras, otherwise an empty set.
 */
package com.lanrotro.plantix.partner_dukaan

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class DukaanShopCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        val extrasCtor = extrasProducer?.invoke()
        return if (extrasCtor != null) {
            extrasCtor
        } else {
            // Reading the Lazy here resolves the owner only when no producer result exists.
            val owner = ownerDelegate.value
            (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
                ?: CreationExtras.Empty
        }
    }
}
