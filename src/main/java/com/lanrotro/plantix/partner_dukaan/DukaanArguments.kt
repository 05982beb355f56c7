package com.lanrotro.plantix.partner_dukaan

import android.os.Bundle
import android.os.Parcelable
import androidx.annotation.IdRes

/**
 * What the shop's activity opens: a destination of dukaan_navigation and the arguments it reads.
 */
sealed class DukaanArguments(
    @param:IdRes @field:IdRes internal val destinationId: Int,
) : Parcelable {
    abstract val destinationArguments: Bundle
}
