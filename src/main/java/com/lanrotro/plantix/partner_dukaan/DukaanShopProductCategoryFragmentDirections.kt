/*
 * Builds the navigation directions that carry a ShopProductDetailsArguments value to the
 * destination behind the action R.id.action_toDukaanShopProductDetails. Callers use the companion
 * factory, which wraps the value in a data class implementing NavDirections. That data class
 * rebuilds its Bundle each time arguments is read.
 */
package com.lanrotro.plantix.partner_dukaan

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable

class DukaanShopProductCategoryFragmentDirections private constructor() {
    data class ActionToDukaanShopProductDetails(
        val shopProductDetailsArguments: ShopProductDetailsArguments
    ) : NavDirections {
        /**
         * NavController follows this action id from the navigation graph.
         */
        override val actionId: Int = R.id.action_toDukaanShopProductDetails

        override val arguments: Bundle
            @Suppress("CAST_NEVER_SUCCEEDS")
            get() = Bundle().apply {
                // The storage path is chosen from the argument class itself: Parcelable is checked
                // first, so a type implementing both interfaces is stored as Parcelable. A type
                // implementing neither throws only when arguments is read, not when the directions
                // are created.
                if (Parcelable::class.java.isAssignableFrom(ShopProductDetailsArguments::class.java)) {
                    putParcelable("shopProductDetailsArguments",
                            this@ActionToDukaanShopProductDetails.shopProductDetailsArguments as
                                    Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ShopProductDetailsArguments::class.java)) {
                    putSerializable("shopProductDetailsArguments",
                            this@ActionToDukaanShopProductDetails.shopProductDetailsArguments as
                                    Serializable)
                } else {
                    throw UnsupportedOperationException(ShopProductDetailsArguments::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            }
    }

    companion object {
        fun actionToDukaanShopProductDetails(shopProductDetailsArguments: ShopProductDetailsArguments):
                NavDirections = ActionToDukaanShopProductDetails(shopProductDetailsArguments)
    }
}
