/*
 * Holds the two required arguments for the issue reply screen, an info request id and the issue
 * Details, and restores them from a Bundle. fromBundle checks info_request_id first, so a Bundle
 * missing both keys reports only the id error. It goes on to issues_arguments only when the id is
 * present and non-null. equals compares both fields, and hashCode mixes them in the same order.
 */
package com.lanrotro.plantix.ondc

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.lanrotro.plantix.ondc.OndcIssuesArguments.Details
import java.io.Serializable

class OndcIssueDetailsReplyFragmentArgs(
    val infoRequestId: String,
    val issuesArguments: Details,
) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OndcIssueDetailsReplyFragmentArgs) return false

        if (infoRequestId != other.infoRequestId) return false
        if (issuesArguments != other.issuesArguments) return false

        return true
    }

    override fun hashCode(): Int {
        var result = infoRequestId.hashCode()
        // Uses the 31 multiplier with the id first. If the id hashes to 2 and Details to 5, the
        // result is 31 * 2 + 5 = 67.
        result = 31 * result + issuesArguments.hashCode()
        return result
    }

    override fun toString(): String =
        "OndcIssueDetailsReplyFragmentArgs(infoRequestId=$infoRequestId, issuesArguments=$issuesArguments)"

    companion object {
        @JvmStatic
        @Suppress("deprecation")
        fun fromBundle(bundle: Bundle): OndcIssueDetailsReplyFragmentArgs {
            // Must run before the reads below so the Bundle can resolve the Details class when
            // unparcelling.
            bundle.classLoader = OndcIssueDetailsReplyFragmentArgs::class.java.classLoader
            val infoRequestId: String?
            if (bundle.containsKey("info_request_id")) {
                // getString returns null both for a stored null and for a value that is not a
                // String, so either case reaches the non-null error below.
                infoRequestId = bundle.getString("info_request_id")
                if (infoRequestId == null) {
                    throw IllegalArgumentException("Argument \"info_request_id\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"info_request_id\" is missing and does not have an android:defaultValue")
            }
            if (bundle.containsKey("issues_arguments")) {
                // This type-level check throws on every call only if Details is neither Parcelable
                // nor Serializable, and it is reached only after the id passed.
                if (!Parcelable::class.java.isAssignableFrom(Details::class.java) &&
                    !Serializable::class.java.isAssignableFrom(Details::class.java)
                ) {
                    throw UnsupportedOperationException(
                        Details::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.",
                    )
                }

                // A wrong stored type throws ClassCastException here, while a stored null passes
                // the nullable cast.
                val issuesArguments = bundle.get("issues_arguments") as Details?

                if (issuesArguments == null) {
                    throw IllegalArgumentException("Argument \"issues_arguments\" is marked as non-null but was passed a null value.")
                }

                // This is the only path that returns an instance. Every other path ends in
                // IllegalArgumentException or UnsupportedOperationException.
                return OndcIssueDetailsReplyFragmentArgs(infoRequestId, issuesArguments)
            } else {
                throw IllegalArgumentException("Required argument \"issues_arguments\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
