/*
 * Holds one growth-stage event for a crop: the stage's time window, default sowing time and
 * maturity group, the user's nullable overrides, and its questions as a duplicate-free set.
 */
package com.lanrotro.plantix.domain.dos_and_donts

import android.os.Parcelable
import com.lanrotro.plantix.domain.crop.Crop
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the parceling code from the constructor properties, so each property type
 * must itself be parcelable.
 */
@Parcelize
data class DosAndDontsEvent(
    val eventId: String,
    val eventType: DosAndDontsEventType,
    val crop: Crop,
    val title: String,
    val description: String,
    val growthStage: DosAndDontsGrowthStage,
    val stageStartTime: Long,
    val stageEndTime: Long,
    val defaultSowingTime: Long,
    val defaultMaturityGroup: DosAndDontsMaturityGroup,
    val userMaturityGroup : DosAndDontsMaturityGroup?,
    val userSowingTime: Long?,
    val userHarvestTime: Long?,
    val questions: Set<DosAndDontsQuestionType>,
) : Parcelable
