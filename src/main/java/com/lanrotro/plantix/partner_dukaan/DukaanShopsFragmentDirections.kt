/*
 * Builds the navigation action that opens the single shop screen, packing a ShopArguments value
 * into a Bundle under the same "shopArguments" key that ShopArguments.destinationArguments uses.
 */
package com.lanrotro.plantix.partner_dukaan

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable

public class DukaanShopsFragmentDirections private constructor() {
  public companion object {
    public fun actionToDukaanShopFragment(shopArguments: ShopArguments): NavDirections =
        ActionToDukaanShopFragment(shopArguments)
  }

  private data class ActionToDukaanShopFragment(
    public val shopArguments: ShopArguments
  ) : NavDirections {
    public override val actionId: Int = R.id.action_toDukaanShopFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The test is on the declared ShopArguments type, not the runtime object, so every call
        // takes the same branch; Parcelable is tried before Serializable, and neither leads to
        // UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(ShopArguments::class.java)) {
          result.putParcelable("shopArguments", this.shopArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ShopArguments::class.java)) {
          result.putSerializable("shopArguments", this.shopArguments as Serializable)
        } else {
          throw UnsupportedOperationException(ShopArguments::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }
}
