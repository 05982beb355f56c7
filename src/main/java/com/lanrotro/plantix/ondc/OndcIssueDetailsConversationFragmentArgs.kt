/*
 * Rebuilds the issue-conversation screen's navigation arguments from a Bundle. fromBundle reads
 * the optional "conversation_arguments" key and the required "issues_arguments" key. Before
 * reading each one, it checks that the declared type is Parcelable or Serializable. A missing or
 * null issues value, or an unsupported type, ends in an exception instead of a partially built
 * object.
 */
package com.lanrotro.plantix.ondc

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import java.io.Serializable

data class OndcIssueDetailsConversationFragmentArgs(
    val issuesArguments: OndcIssuesArguments.Details,
    val conversationArguments: ConversationArguments?
) : NavArgs {
    companion object {
        @Suppress("CheckResult")
        @JvmStatic
        fun fromBundle(bundle: Bundle): OndcIssueDetailsConversationFragmentArgs {
            // The bundle needs this class loader to unmarshal the app's own Parcelable or
            // Serializable classes.
            bundle.classLoader = OndcIssueDetailsConversationFragmentArgs::class.java.classLoader
            val __conversationArguments : ConversationArguments?
            if (bundle.containsKey("conversation_arguments")) {
                if (Parcelable::class.java.isAssignableFrom(ConversationArguments::class.java) ||
                        Serializable::class.java.isAssignableFrom(ConversationArguments::class.java)) {
                    // A present key holding null also yields null, the same as an absent key. A
                    // value of the wrong type fails the cast with ClassCastException.
                    __conversationArguments = bundle.get("conversation_arguments") as ConversationArguments?
                } else {
                    throw UnsupportedOperationException(ConversationArguments::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                __conversationArguments = null
            }
            // The presence check runs before the type check, so a missing key is reported as
            // IllegalArgumentException.
            if (!bundle.containsKey("issues_arguments")) {
                throw IllegalArgumentException("Required argument \"issues_arguments\" is missing and does not have an android:defaultValue")
            }
            val __issuesArguments : OndcIssuesArguments.Details?
            if (Parcelable::class.java.isAssignableFrom(OndcIssuesArguments.Details::class.java) ||
                    Serializable::class.java.isAssignableFrom(OndcIssuesArguments.Details::class.java)) {
                __issuesArguments = bundle.get("issues_arguments") as OndcIssuesArguments.Details?
            } else {
                throw UnsupportedOperationException(OndcIssuesArguments.Details::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            // This rejects a key that exists but holds null, which the containsKey check above
            // lets through.
            if (__issuesArguments == null) {
                throw IllegalArgumentException("Argument \"issues_arguments\" is marked as non-null but was passed a null value.")
            }
            return OndcIssueDetailsConversationFragmentArgs(__issuesArguments, __conversationArguments)
        }
    }
}
