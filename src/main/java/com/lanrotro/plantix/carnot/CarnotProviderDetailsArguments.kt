/*
 * Parcelable pair of provider and location ids carried as a navigation argument.
 */
package com.lanrotro.plantix.carnot

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CarnotProviderDetailsArguments(
    val providerId: String,
    val locationId: String
) : Parcelable
