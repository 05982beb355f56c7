/*
 * Builds navigation actions from the shop screen to a product category or a product details
 * destination, each carrying one argument object. Callers use the companion factories, which
 * return NavDirections, and navigation reads actionId and arguments from them. Each arguments
 * getter builds a fresh Bundle on every read and stores the object under its parameter name, as
 * Parcelable if its class implements Parcelable, otherwise as Serializable.
 */
package com.lanrotro.plantix.partner_dukaan

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavDirections

import java.io.Serializable

/**
 * The private constructor keeps this type from being created, so it only groups the nested actions
 * and factories.
 */
public class DukaanShopFragmentDirections private constructor() {
  public data class ActionToDukaanShopProductCategory(
    public val shopProductCategoryArguments: ShopProductCategoryArguments,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_toDukaanShopProductCategory

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The check is made on the declared class, so the type fixes which branch is taken, not
        // the runtime value. Parcelable is tried first, so a class that implements both is stored
        // as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ShopProductCategoryArguments::class.java)) {
          result.putParcelable("shopProductCategoryArguments",
              this.shopProductCategoryArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShopProductCategoryArguments::class.java)) {
          result.putSerializable("shopProductCategoryArguments",
              this.shopProductCategoryArguments as Serializable)
        } else {
          // A type that implements neither fails only when arguments is read, not when the action
          // is created.
          throw UnsupportedOperationException(ShopProductCategoryArguments::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public data class ActionToDukaanShopProductDetails(
    public val shopProductDetailsArguments: ShopProductDetailsArguments,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_toDukaanShopProductDetails

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ShopProductDetailsArguments::class.java)) {
          result.putParcelable("shopProductDetailsArguments",
              this.shopProductDetailsArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShopProductDetailsArguments::class.java)) {
          result.putSerializable("shopProductDetailsArguments",
              this.shopProductDetailsArguments as Serializable)
        } else {
          throw UnsupportedOperationException(ShopProductDetailsArguments::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionToDukaanShopProductCategory(shopProductCategoryArguments: ShopProductCategoryArguments):
        NavDirections = ActionToDukaanShopProductCategory(shopProductCategoryArguments)

    public fun actionToDukaanShopProductDetails(shopProductDetailsArguments: ShopProductDetailsArguments):
        NavDirections = ActionToDukaanShopProductDetails(shopProductDetailsArguments)
  }
}
