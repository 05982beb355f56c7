/*
 * Implements DosAndDontsRepository by passing each crop-info update, together with the stored
 * Context, to SendDosAndDontsInfoWorker.schedule.
 */
package com.lanrotro.plantix.data.repositories

import android.content.Context
import com.lanrotro.plantix.data.repositories.worker.SendDosAndDontsInfoWorker
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsMaturityGroup
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsRepository

class DosAndDontsRepositoryImpl(
    private val context: Context,
) : DosAndDontsRepository {

    override suspend fun updateCropInfos(cropName: String, group: DosAndDontsMaturityGroup?, cropId: Long?, cropInfoId: Long?) {
        // Only the group's key is passed to the worker, and a null group gives a null key; cropId
        // and cropInfoId go through unchanged, nulls included.
        SendDosAndDontsInfoWorker.schedule(
            context,
            cropName,
            group?.key,
            cropId,
            cropInfoId
        )
    }
}
