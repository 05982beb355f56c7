/*
 * Maps a maturity group to the string id of its label; EARLY, MEDIUM and LATE each use a
 * maturity_group string.
 */
package com.lanrotro.plantix.dos_and_donts.ui

import androidx.annotation.StringRes
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsMaturityGroup
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsMaturityGroup.EARLY
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsMaturityGroup.LATE
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsMaturityGroup.MEDIUM
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsMaturityGroup.UNKNOWN
import com.lanrotro.plantix.res.R

object DosAndDontsMaturityGroupPresentation {
    @Suppress("CyclomaticComplexMethod", "LongMethod")
    @StringRes
    fun getNameRes(group: DosAndDontsMaturityGroup): Int = when (group) {
        EARLY -> R.string.maturity_group_early

        MEDIUM -> R.string.maturity_group_medium

        LATE -> R.string.maturity_group_late

        // UNKNOWN borrows the general action_i_dont_know string rather than a maturity_group one,
        // so changing that string also changes this label.
        UNKNOWN -> R.string.action_i_dont_know
    }
}
