/*
 * Navigation directions for moving from the providers screen to provider details. The companion
 * factory wraps the single argument in the data class, whose action id selects the navigation
 * action. Each read of arguments builds a new Bundle holding that argument under one key.
 */
package com.lanrotro.plantix.carnot

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable

public class CarnotProvidersFragmentDirections private constructor() {
  public data class ActionToCarnotProviderDetailsFragment(
    public val providerDetailsArguments: CarnotProviderDetailsArguments,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_toCarnotProviderDetailsFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        // The type is checked on the declared class, not the instance: Parcelable is preferred,
        // then Serializable.
        if (Parcelable::class.java.isAssignableFrom(CarnotProviderDetailsArguments::class.java)) {
          result.putParcelable("provider_details_arguments",
              this.providerDetailsArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CarnotProviderDetailsArguments::class.java)) {
          result.putSerializable("provider_details_arguments",
              this.providerDetailsArguments as Serializable)
        } else {
          // Thrown on every read of arguments if the class implements neither interface.
          throw UnsupportedOperationException(CarnotProviderDetailsArguments::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  public companion object {
    public fun actionToCarnotProviderDetailsFragment(providerDetailsArguments: CarnotProviderDetailsArguments):
        NavDirections =
        ActionToCarnotProviderDetailsFragment(providerDetailsArguments)
  }
}
