/*
 * Holds the choices the edit screen hands back. Every field except isStartedByNewQuestion has a
 * default, so a result can be built with only the fields that apply.
 */
package com.lanrotro.plantix.dos_and_donts

import android.os.Parcelable
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsMaturityGroup
import kotlinx.parcelize.Parcelize

@Parcelize
data class DosAndDontsEditInfoResult(
    val userSelectedSowingDate: Long? = null,
    val userSelectedMaturityGroup: DosAndDontsMaturityGroup? = null,
    val userSelectedHarvestDate: Long? = null,
    val isNotInterestedInCrop: Boolean = false,
    val isStartedByNewQuestion: Boolean
) : Parcelable
