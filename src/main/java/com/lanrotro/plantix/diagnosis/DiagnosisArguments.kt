/*
 * Base of parcelable argument types, and every subclass carries an @IdRes destination id.
 */
package com.lanrotro.plantix.diagnosis

import android.os.Parcelable
import androidx.annotation.IdRes

sealed class DiagnosisArguments(
    @param:IdRes @field:IdRes internal val destinationId: Int,
) : Parcelable {
    companion object
}
