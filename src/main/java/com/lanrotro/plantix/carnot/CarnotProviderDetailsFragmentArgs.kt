/*
 * Rebuilds a typed argument holder from a navigation Bundle. fromBundle reads the required
 * "provider_details_arguments" entry as CarnotProviderDetailsArguments. It throws instead of
 * returning when the key is absent, maps to null, or names a type a Bundle cannot hold.
 */
package com.lanrotro.plantix.carnot

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class CarnotProviderDetailsFragmentArgs(
  val providerDetailsArguments: CarnotProviderDetailsArguments
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): CarnotProviderDetailsFragmentArgs {
      // The class loader lets the Bundle unparcel this app's own Parcelable class.
      bundle.setClassLoader(CarnotProviderDetailsFragmentArgs::class.java.classLoader)
      val __providerDetailsArguments : CarnotProviderDetailsArguments?
      if (bundle.containsKey("provider_details_arguments")) {
        if (Parcelable::class.java.isAssignableFrom(CarnotProviderDetailsArguments::class.java) ||
            Serializable::class.java.isAssignableFrom(CarnotProviderDetailsArguments::class.java)) {
          // A key mapped to null yields null here, and the nullable cast keeps it for the check
          // below. A value of another class makes the cast throw ClassCastException.
          __providerDetailsArguments =
              bundle.get("provider_details_arguments") as CarnotProviderDetailsArguments?
        } else {
          throw UnsupportedOperationException(CarnotProviderDetailsArguments::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__providerDetailsArguments == null) {
          throw IllegalArgumentException("Argument \"provider_details_arguments\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"provider_details_arguments\" is missing and does not have an android:defaultValue")
      }
      return CarnotProviderDetailsFragmentArgs(__providerDetailsArguments)
    }
  }
}
