/*
 * Chooses the title and body strings for the date question from whether a sowing date, a harvest
 * date or both are asked for.
 */
package com.lanrotro.plantix.dos_and_donts.ui

import com.lanrotro.plantix.res.R

object DosAndDontsQuestionPresentation {

    fun get(isSowing: Boolean, isHarvest: Boolean): DosAndDontsQuestionPresenter {
        // The both-true case must come first because the isSowing branch would also match it;
        // get(false, false) falls through to else and gets the harvest strings.
        return when {
            isSowing && isHarvest -> DosAndDontsQuestionPresenter(
                titleRes = R.string.dos_and_donts_sowing_and_harvest_date_input_title,
                textRes = R.string.dos_and_donts_sowing_and_harvest_date_input_text
            )

            isSowing -> DosAndDontsQuestionPresenter(
                titleRes = R.string.dos_and_donts_sowing_date_input_title,
                textRes = R.string.dos_and_donts_sowing_date_input_text
            )

            else -> DosAndDontsQuestionPresenter(
                titleRes = R.string.dos_and_donts_harvest_date_input_title,
                textRes = R.string.dos_and_donts_harvest_date_input_text
            )
        }
    }
}
