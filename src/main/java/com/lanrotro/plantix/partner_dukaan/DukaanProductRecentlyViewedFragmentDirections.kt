/*
 * Provides the navigation directions from the recently viewed screen to product details. The
 * constructor is private, so the companion factory is the only entry point. Each direction pairs
 * the fixed action id with a Bundle built from the ProductDetailsArguments it holds.
 */
package com.lanrotro.plantix.partner_dukaan

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable

public class DukaanProductRecentlyViewedFragmentDirections private constructor() {
  private data class ActionToDukaanProductDetailsFragment(
    public val productDetailsArguments: ProductDetailsArguments,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_toDukaanProductDetailsFragment

    public override val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // The check runs each time arguments is read. Parcelable is preferred over Serializable,
        // and if the type implements neither, the exception comes at navigation time, not when the
        // direction is created.
        if (Parcelable::class.java.isAssignableFrom(ProductDetailsArguments::class.java)) {
          result.putParcelable("productDetailsArguments",
              this.productDetailsArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ProductDetailsArguments::class.java)) {
          result.putSerializable("productDetailsArguments",
              this.productDetailsArguments as Serializable)
        } else {
          throw UnsupportedOperationException(ProductDetailsArguments::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    /**
     * Wraps the arguments in the private data class, so two directions with equal arguments
     * compare equal.
     */
    public fun actionToDukaanProductDetailsFragment(productDetailsArguments: ProductDetailsArguments):
        NavDirections = ActionToDukaanProductDetailsFragment(productDetailsArguments)
  }
}
