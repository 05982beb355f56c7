/*
 * Gives the edit screen its starting values by reading the launch arguments from saved state once,
 * at construction. Each property is a read-only value taken from one argument field, so none of
 * them changes while the view model is alive.
 */
package com.lanrotro.plantix.dos_and_donts

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsMaturityGroup
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsQuestionType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class DosAndDontsEditInfoViewModel @Inject constructor(
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Throws IllegalStateException when nothing is stored under this key, so the screen has to be
     * started with arguments saved under exactly this string.
     */
    val arguments: DosAndDontsEditInfoArguments = checkNotNull(
        savedStateHandle.get<DosAndDontsEditInfoArguments>("DosAndDontsEditArguments")
    ) { "No arguments set." }
    val questions: Set<DosAndDontsQuestionType> = arguments.questionTypes
    val userSelectedSowingDate: Long? = arguments.userSelectedSowingDate
    val userSelectedMaturityGroup: DosAndDontsMaturityGroup? = arguments.userSelectedMaturityGroup
    val userSelectedHarvestDate: Long? = arguments.userSelectedHarvestDate
    val isNotInterestedInCrop: Boolean = arguments.isNotInterestedInCrop
    val isStartedByNewQuestion: Boolean = arguments.isStartedByNewQuestion
}
