/*
 * Builds the navigation action from the pathogen products screen to product details, packing a
 * single `ProductDetailsArguments` value into a Bundle under the key "productDetailsArguments".
 * Callers get an instance only through the companion factory. The class is not checked for
 * Parcelable or Serializable support until `arguments` is read.
 */
package com.lanrotro.plantix.partner_dukaan

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable

class DukaanPathogenProductsFragmentDirections private constructor() {
    private data class ActionToDukaanProductDetailsFragment(
        val productDetailsArguments: ProductDetailsArguments,
    ) : NavDirections {
        override val actionId: Int = R.id.action_toDukaanProductDetailsFragment

        /**
         * The warning is silenced because each cast runs only after `isAssignableFrom` has shown
         * that it succeeds.
         */
        @Suppress("CAST_NEVER_SUCCEEDS")
        override val arguments: Bundle
            get() {
                val result = Bundle()
                // Parcelable is tried first, so a class implementing both interfaces is stored as
                // a Parcelable. A class implementing neither throws when the bundle is requested,
                // not when the action is created.
                if (Parcelable::class.java.isAssignableFrom(ProductDetailsArguments::class.java)) {
                    result.putParcelable(
                        "productDetailsArguments",
                        this.productDetailsArguments as Parcelable
                    )
                } else if (Serializable::class.java.isAssignableFrom(ProductDetailsArguments::class.java)) {
                    result.putSerializable(
                        "productDetailsArguments",
                        this.productDetailsArguments as Serializable
                    )
                } else {
                    throw UnsupportedOperationException(
                        ProductDetailsArguments::class.java.name +
                                " must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                return result
            }
    }

    companion object {
        fun actionToDukaanProductDetailsFragment(productDetailsArguments: ProductDetailsArguments): NavDirections =
            ActionToDukaanProductDetailsFragment(productDetailsArguments)
    }
}
