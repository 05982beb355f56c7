/*
 * Wraps the one required issues_arguments value for the issue details screen and rebuilds it from
 * a Bundle. Equality and hashing depend only on that Details value.
 */
package com.lanrotro.plantix.ondc

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lanrotro.plantix.ondc.OndcIssuesArguments.Details
import java.io.Serializable

class OndcIssueDetailsFragmentArgs(
    val issuesArguments: Details,
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OndcIssueDetailsFragmentArgs) return false

        if (issuesArguments != other.issuesArguments) return false

        return true
    }

    override fun hashCode(): Int =
        issuesArguments.hashCode()

    override fun toString(): String =
        "OndcIssueDetailsFragmentArgs(issuesArguments=$issuesArguments)"

    companion object {
        @JvmStatic
        @Suppress("deprecation")
        fun fromBundle(bundle: Bundle): OndcIssueDetailsFragmentArgs {
            // Sets the class loader before any read so the Bundle can resolve the Details class
            // when it unparcels the stored value.
            bundle.classLoader = OndcIssueDetailsFragmentArgs::class.java.classLoader
            if (bundle.containsKey("issues_arguments")) {
                // Checks the Details type itself, not the stored value, so this branch throws on
                // every call only if that type is neither Parcelable nor Serializable.
                if (!Parcelable::class.java.isAssignableFrom(Details::class.java) &&
                    !Serializable::class.java.isAssignableFrom(Details::class.java)
                ) {
                    throw UnsupportedOperationException(
                        Details::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }

                // A stored value of another type fails this cast with ClassCastException. An
                // explicit null passes the cast and is caught by the check below.
                val issuesArguments = bundle.get("issues_arguments") as Details?

                if (issuesArguments == null) {
                    throw IllegalArgumentException("Argument \"issues_arguments\" is marked as non-null but was passed a null value.")
                }

                return OndcIssueDetailsFragmentArgs(issuesArguments)
            } else {
                // No default exists, so an absent key is an error. A present key holding null gets
                // the different message above.
                throw IllegalArgumentException("Required argument \"issues_arguments\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
