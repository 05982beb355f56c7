/*
 * Parcelable pair of product id and source, passed together as one argument.
 */
package com.lanrotro.plantix.ondc

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class OndcProductDetailsArguments(val productId: String, val source: String) : Parcelable {
    /**
     * An empty companion lets extension functions be declared on the class name itself.
     */
    companion object
}
