/*
 * Packs an event and a source string into a Parcelable that Intents and Bundles can carry.
 */
package com.lanrotro.plantix.dos_and_donts

import android.os.Parcelable
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsEvent
import kotlinx.parcelize.Parcelize

@Parcelize
data class DosAndDontsArguments(
    val event: DosAndDontsEvent,
    val source: String,
) : Parcelable {
    companion object
}
