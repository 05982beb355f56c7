/*
 * Builds navigation actions that carry issue arguments to the issue detail screens. Each action
 * pairs a fixed action id with a Bundle that is rebuilt every time arguments is read. The Details
 * argument always goes under the key "issues_arguments". A runtime type check decides whether it
 * is stored as Parcelable or as Serializable, and the getter throws when it is neither. The
 * companion factories return the actions typed as NavDirections.
 */
package com.lanrotro.plantix.ondc

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.lanrotro.plantix.ondc.OndcIssuesArguments.Details
import java.io.Serializable

class OndcIssueNavigationDirections {
  /**
   * Opens the main issue details destination with only the Details argument.
   */
  data class ActionToOndcIssueDetails(
    public val issuesArguments: Details,
  ) : NavDirections {
    /**
     * Must match the action id declared in the navigation graph, or navigation to this destination
     * fails.
     */
    public override val actionId: Int = R.id.action_toOndcIssueDetails

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        // Parcelable is checked first, so a class that implements both interfaces is always stored
        // as Parcelable.
        if (Parcelable::class.java.isAssignableFrom(Details::class.java)) {
          result.putParcelable("issues_arguments", this.issuesArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Details::class.java)) {
          result.putSerializable("issues_arguments", this.issuesArguments as Serializable)
        } else {
          // Reached only if Details implements neither interface, and then every read of arguments
          // throws.
          throw UnsupportedOperationException(Details::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * The conversation arguments are optional; a null value is still written under its key, cast to
   * a nullable type.
   */
  data class ActionToOndcIssueDetailsConversation(
    public val issuesArguments: Details,
    public val conversationArguments: ConversationArguments?,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_toOndcIssueDetailsConversation

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        // Unlike Details, an unsupported ConversationArguments type does not throw; the key is
        // left out of the bundle.
        if (Parcelable::class.java.isAssignableFrom(ConversationArguments::class.java)) {
          result.putParcelable("conversation_arguments",
              this.conversationArguments as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(ConversationArguments::class.java)) {
          result.putSerializable("conversation_arguments",
              this.conversationArguments as Serializable?)
        }
        // The Details handling matches ActionToOndcIssueDetails, so both destinations read the
        // same key.
        if (Parcelable::class.java.isAssignableFrom(Details::class.java)) {
          result.putParcelable("issues_arguments", this.issuesArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Details::class.java)) {
          result.putSerializable("issues_arguments", this.issuesArguments as Serializable)
        } else {
          throw UnsupportedOperationException(Details::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Carries the id of the info request to answer, alongside the issue Details.
   */
  data class ActionToOndcIssueDetailsReply(
    public val infoRequestId: String,
    public val issuesArguments: Details,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_toOndcIssueDetailsReply

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        // Stored as a plain string under "info_request_id", which the reply destination must read
        // with that exact key.
        result.putString("info_request_id", this.infoRequestId)
        if (Parcelable::class.java.isAssignableFrom(Details::class.java)) {
          result.putParcelable("issues_arguments", this.issuesArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Details::class.java)) {
          result.putSerializable("issues_arguments", this.issuesArguments as Serializable)
        } else {
          throw UnsupportedOperationException(Details::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Escalation only needs the issue Details, encoded the same way as in the other actions.
   */
  data class ActionToOndcIssueDetailsEscalate(
    public val issuesArguments: Details,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_toOndcIssueDetailsEscalate

    public override val arguments: Bundle
      @SuppressLint("RestrictedApi")
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Details::class.java)) {
          result.putParcelable("issues_arguments", this.issuesArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Details::class.java)) {
          result.putSerializable("issues_arguments", this.issuesArguments as Serializable)
        } else {
          throw UnsupportedOperationException(Details::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }
  }

  /**
   * Callers build these actions through the factory functions and only see the NavDirections type.
   */
  public companion object {
    public fun actionToOndcIssueDetails(issuesArguments: Details): NavDirections =
        ActionToOndcIssueDetails(issuesArguments)

    public fun actionToOndcIssueDetailsConversation(issuesArguments: Details,
        conversationArguments: ConversationArguments?): NavDirections =
        ActionToOndcIssueDetailsConversation(issuesArguments, conversationArguments)

    public fun actionToOndcIssueDetailsReply(infoRequestId: String, issuesArguments: Details):
        NavDirections = ActionToOndcIssueDetailsReply(infoRequestId, issuesArguments)

    public fun actionToOndcIssueDetailsEscalate(issuesArguments: Details): NavDirections =
        ActionToOndcIssueDetailsEscalate(issuesArguments)
  }
}
