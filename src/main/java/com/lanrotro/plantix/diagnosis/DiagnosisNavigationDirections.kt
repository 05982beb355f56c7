/*
 * Navigation directions for three diagnosis screens. Each action class pairs a fixed action id
 * with one argument object and packs that object into a Bundle under the key diagnosis_arguments
 * whenever its arguments are read. Callers get them from the companion factories, because the
 * outer class cannot be instantiated. Equality and hashing use only the argument object.
 */
package com.lanrotro.plantix.diagnosis

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable

class DiagnosisNavigationDirections private constructor() {
  companion object {
    /**
     * Each factory returns the matching action typed as NavDirections.
     */
    fun actionToPathogenDetected(diagnosisArguments: PathogenDetectedArguments):
        NavDirections = ActionToPathogenDetected(diagnosisArguments)

    fun actionToCropDetected(diagnosisArguments: CropDetectedArguments): NavDirections =
        ActionToCropDetected(diagnosisArguments)

    fun actionToDiagnosisOverview(diagnosisArguments: DiagnosisOverviewArguments): NavDirections =
        ActionToDiagnosisOverview(diagnosisArguments)
  }

  class ActionToPathogenDetected(
    val diagnosisArguments: PathogenDetectedArguments
  ) : NavDirections {
    /**
     * This id ties the direction to its action in the navigation graph, so changing it sends
     * navigation elsewhere.
     */
    override val actionId: Int = R.id.action_toPathogenDetected

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The branch is chosen from the declared argument type, not from the runtime instance, so
        // every call for a given type takes the same branch. A Parcelable type is stored with
        // putParcelable and a Serializable one with putSerializable. A type that is neither makes
        // every read of arguments throw.
        if (Parcelable::class.java.isAssignableFrom(PathogenDetectedArguments::class.java)) {
          // The receiving screen must read under the same key, diagnosis_arguments, which all
          // three actions share.
          result.putParcelable("diagnosis_arguments", this.diagnosisArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(PathogenDetectedArguments::class.java))
            {
          result.putSerializable("diagnosis_arguments", this.diagnosisArguments as Serializable)
        } else {
          throw UnsupportedOperationException(PathogenDetectedArguments::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // Comparing the exact class keeps directions of different action types unequal even when
      // their arguments are equal.
      if (other == null || this::class != other::class) return false

      other as ActionToPathogenDetected

      if (diagnosisArguments != other.diagnosisArguments) return false

      return true
    }

    /**
     * Hashes only the argument object, matching equals, which compares nothing else.
     */
    override fun hashCode(): Int = diagnosisArguments.hashCode()

    override fun toString(): String = "ActionToPathogenDetected(diagnosisArguments=$diagnosisArguments)"
  }

  class ActionToCropDetected(
    val diagnosisArguments: CropDetectedArguments
  ) : NavDirections {
    /**
     * Same Bundle layout and key as ActionToPathogenDetected; only the action id and argument type
     * differ.
     */
    override val actionId: Int = R.id.action_toCropDetected

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(CropDetectedArguments::class.java)) {
          result.putParcelable("diagnosis_arguments", this.diagnosisArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CropDetectedArguments::class.java))
            {
          result.putSerializable("diagnosis_arguments", this.diagnosisArguments as Serializable)
        } else {
          throw UnsupportedOperationException(CropDetectedArguments::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as ActionToCropDetected

      if (diagnosisArguments != other.diagnosisArguments) return false

      return true
    }

    override fun hashCode(): Int = diagnosisArguments.hashCode()

    override fun toString(): String = "ActionToCropDetected(diagnosisArguments=$diagnosisArguments)"
  }

  class ActionToDiagnosisOverview(
    val diagnosisArguments: DiagnosisOverviewArguments
  ) : NavDirections {
    /**
     * Packs its argument exactly as the other two actions do, so the overview destination also
     * reads it under diagnosis_arguments.
     */
    override val actionId: Int = R.id.action_toDiagnosisOverview

    override val arguments: Bundle
      get() {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(DiagnosisOverviewArguments::class.java)) {
          result.putParcelable("diagnosis_arguments", this.diagnosisArguments as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(DiagnosisOverviewArguments::class.java)
            ) {
          result.putSerializable("diagnosis_arguments", this.diagnosisArguments as Serializable)
        } else {
          throw UnsupportedOperationException(DiagnosisOverviewArguments::class.java.getName() +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
      }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as ActionToDiagnosisOverview

      if (diagnosisArguments != other.diagnosisArguments) return false

      return true
    }

    override fun hashCode(): Int = diagnosisArguments.hashCode()

    /**
     * Shows only the argument object, like the other two actions' toString.
     */
    override fun toString(): String =
        "ActionToDiagnosisOverview(diagnosisArguments=$diagnosisArguments)"
  }
}
