/*
 * Maps each event type to its presenter: DO gets a check icon on success-container colors and DONT
 * a cross icon on error-container colors, each with its own name string.
 */
package com.lanrotro.plantix.dos_and_donts.ui

import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsEventType
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsEventType.DO
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsEventType.DONT
import com.lanrotro.plantix.res.R
import com.lanrotro.plantix.ui.R.color

object DosAndDontsEventTypePresentation {

    /**
     * Being an operator, this is called as DosAndDontsEventTypePresentation[type]; each call
     * builds a new presenter, and the when has no else, so a new event type fails to compile until
     * it gets a branch.
     */
    @Suppress("LongMethod")
    operator fun get(type: DosAndDontsEventType): DosAndDontsEventTypePresenter = when (type) {

        DO -> DosAndDontsEventTypePresenter(
            iconRes = R.drawable.ic_check_circle,
            iconTintRes = color.m3_on_success_container,
            iconBackgroundTintRes = color.m3_success_container,
            nameRes = R.string.dos_and_donts_type_name_do,
        )

        DONT -> DosAndDontsEventTypePresenter(
            iconRes = R.drawable.ic_cross_circle,
            iconTintRes = color.m3_on_error_container,
            iconBackgroundTintRes = color.m3_error_container,
            nameRes = R.string.dos_and_donts_type_name_dont_do,
        )
    }
}
