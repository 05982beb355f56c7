/*
 * Holds one origin string as a Parcelable; @Parcelize generates its parceling code.
 */
package com.lanrotro.plantix.library

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class StageListArguments(val origin: String) : Parcelable
