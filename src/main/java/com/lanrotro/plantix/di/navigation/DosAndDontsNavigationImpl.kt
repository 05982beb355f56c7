/*
 * Builds the intent that opens a dos-and-don'ts event's details. A main-stack builder is taken
 * from the provider, given the details activity's intent as its next intent, and built into one
 * intent that the caller starts.
 */
package com.lanrotro.plantix.di.navigation

import android.content.Context
import android.content.Intent
import com.lanrotro.plantix.base.activities.MainStack.IntentBuilder
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsEvent
import com.lanrotro.plantix.dos_and_donts.DosAndDontsActivity
import com.lanrotro.plantix.dos_and_donts.DosAndDontsArguments
import com.lanrotro.plantix.navigation.DosAndDontsNavigation
import javax.inject.Provider

/**
 * The event opens on top of the main screen, so back leads there.
 */
class DosAndDontsNavigationImpl(
    private val mainStackBuilder: Provider<IntentBuilder>
) : DosAndDontsNavigation {

    /**
     * The event and the openedFrom tag travel unchanged inside DosAndDontsArguments.
     */
    override fun getNavIntentToEventDetails(context: Context, event: DosAndDontsEvent, openedFrom: String): Intent {
        // The builder is fetched from the provider on each call and is not kept in a field.
        return mainStackBuilder.get()
            .nextIntent(DosAndDontsActivity.getStartIntent(context, DosAndDontsArguments(event, openedFrom)))
            .build()
    }
}
