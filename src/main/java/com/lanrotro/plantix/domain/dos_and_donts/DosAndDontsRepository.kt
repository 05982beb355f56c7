/*
 * Suspending contract that saves a crop's user maturity group, sowing time and harvest time.
 */
package com.lanrotro.plantix.domain.dos_and_donts

interface DosAndDontsRepository {
    suspend fun updateCropInfos(
        cropId: String,
        userMaturityGroup: DosAndDontsMaturityGroup?,
        userSowingTime: Long?,
        userHarvestTime: Long?,
    )
}
