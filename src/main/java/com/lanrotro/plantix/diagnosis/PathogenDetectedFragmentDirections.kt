/*
 * Builds the navigation action from the pathogen-detected screen to the pathogen details screen.
 * It carries a DiagnosisPathogenDetailsArguments under the key "diagnosis_arguments". The
 * companion factory returns an ActionToDiagnosisPathogenDetails, whose arguments getter packs the
 * value into a new Bundle each time it is read.
 */
package com.lanrotro.plantix.diagnosis

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable

class PathogenDetectedFragmentDirections private constructor() {
    data class ActionToDiagnosisPathogenDetails(
        val diagnosisArguments: DiagnosisPathogenDetailsArguments
    ) : NavDirections {
        override val actionId: Int = R.id.action_toDiagnosisPathogenDetails

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The type is checked at runtime. Parcelable is tried first and Serializable
                // second. If the type is neither, reading arguments throws
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(DiagnosisPathogenDetailsArguments::class.java)) {
                    result.putParcelable("diagnosis_arguments",
                            this.diagnosisArguments as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(DiagnosisPathogenDetailsArguments::class.java)) {
                    result.putSerializable("diagnosis_arguments",
                            this.diagnosisArguments as Serializable)
                } else {
                    throw UnsupportedOperationException(DiagnosisPathogenDetailsArguments::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
                }
                return result
            }
    }

    companion object {
        fun actionToDiagnosisPathogenDetails(diagnosisArguments: DiagnosisPathogenDetailsArguments): NavDirections =
                ActionToDiagnosisPathogenDetails(diagnosisArguments)
    }
}
