/*
 * Supplies the Intent for a dos-and-don'ts event's details, given the event and where it was
 * opened from.
 */
package com.lanrotro.plantix.navigation

import android.content.Context
import android.content.Intent
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsEvent

interface DosAndDontsNavigation {
    fun getNavIntentToEventDetails(context: Context, event: DosAndDontsEvent, openedFrom: String): Intent
}
