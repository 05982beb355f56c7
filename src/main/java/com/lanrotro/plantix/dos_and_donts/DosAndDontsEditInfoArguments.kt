/*
 * Carries the current crop choices and the set of question types into the edit screen as a
 * Parcelable value, so they can be placed in an Intent or saved state.
 */
package com.lanrotro.plantix.dos_and_donts

import android.os.Parcelable
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsMaturityGroup
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsQuestionType
import kotlinx.parcelize.Parcelize

@Parcelize
data class DosAndDontsEditInfoArguments(
    val userSelectedMaturityGroup: DosAndDontsMaturityGroup?,
    val userSelectedSowingDate: Long?,
    val userSelectedHarvestDate: Long?,
    val isNotInterestedInCrop: Boolean,
    val questionTypes: Set<DosAndDontsQuestionType>,
    val isStartedByNewQuestion: Boolean
) : Parcelable {
    companion object
}
