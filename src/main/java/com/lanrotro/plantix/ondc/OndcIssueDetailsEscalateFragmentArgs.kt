/*
 * Reads the escalate screen's navigation argument out of a Bundle into a typed holder. fromBundle
 * must find the key, confirm the argument type can be stored in a Bundle, and reject a null value,
 * each with its own exception.
 */
package com.lanrotro.plantix.ondc

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class OndcIssueDetailsEscalateFragmentArgs(
    val issuesArguments: OndcIssuesArguments.Details,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): OndcIssueDetailsEscalateFragmentArgs {
            // The class loader is set before reading, so the app's own Parcelable argument class
            // can be rebuilt from the bundle.
            bundle.classLoader = OndcIssueDetailsEscalateFragmentArgs::class.java.classLoader
            if (!bundle.containsKey("issues_arguments")) {
                throw IllegalArgumentException("Required argument \"issues_arguments\" is missing and does not have an android:defaultValue")
            }

            // This reflection check fails with UnsupportedOperationException only if the argument
            // class is neither Parcelable nor Serializable.
            if (!Parcelable::class.java.isAssignableFrom(OndcIssuesArguments.Details::class.java) &&
                !Serializable::class.java.isAssignableFrom(OndcIssuesArguments.Details::class.java)
            ) {
                throw UnsupportedOperationException(
                    OndcIssuesArguments.Details::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A key that is present but holds null fails here rather than in the missing-key check
            // above.
            val issuesArguments = bundle.get("issues_arguments") as OndcIssuesArguments.Details?
                ?: throw IllegalArgumentException("Argument \"issues_arguments\" is marked as non-null but was passed a null value.")
            return OndcIssueDetailsEscalateFragmentArgs(issuesArguments)
        }
    }
}
