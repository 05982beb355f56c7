/*
 * Wraps the ONDC home screen's launch options in a parcelable sealed type that stores itself in a
 * Bundle under one fixed key.
 */
package com.lanrotro.plantix.ondc

import android.os.Bundle
import android.os.Parcelable
import com.lanrotro.plantix.domain.ondc.OndcProductCategory
import kotlinx.parcelize.Parcelize

sealed interface OndcHomeArguments : Parcelable {

    fun toBundle() = Bundle().apply {
        putParcelable("OndcHomeArguments", this@OndcHomeArguments)
    }

    @Parcelize
    data object Empty : OndcHomeArguments

    @Parcelize
    data class OpenForCategory(val category: OndcProductCategory) : OndcHomeArguments
}
