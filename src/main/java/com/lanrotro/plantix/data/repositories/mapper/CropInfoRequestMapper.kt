/*
 * Builds a CropInfoRequest from a crop key, an optional maturity group key and optional dates
 * given as epoch milliseconds. It checks both keys before doing any formatting and renders each
 * present date as a yyyy-MM-dd string.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.data.api.models.dos_and_donts.CropInfoRequest
import com.lanrotro.plantix.domain.dos_and_donts.DosAndDontsMaturityGroup
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object CropInfoRequestMapper {
    internal suspend fun map(
        cropKey: String,
        maturityGroupKey: String?,
        sowingDate: Long?,
        harvestDate: Long?,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ): CropInfoRequest = withContext(dispatcher) {
        // This check runs first, so a blank crop key fails even when the maturity group key is
        // also invalid.
        if (cropKey.isBlank()) {
            throw IllegalArgumentException("Can not map crop info request with blank crop key")
        }
        // A null maturity group skips validation and is sent as null, while a non-null key must be
        // known to DosAndDontsMaturityGroup.find.
        maturityGroupKey?.let { maturityGroup ->
            if (DosAndDontsMaturityGroup.find(maturityGroup) == null) {
                throw IllegalArgumentException("Can not map crop info request with invalid maturity group key")
            }
        }
        // A fresh formatter per call keeps SimpleDateFormat's mutable state off shared threads.
        // Its time zone is the device default, so 0L becomes 1970-01-01 in UTC but 1969-12-31 in a
        // zone west of it.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val sowingDateString = sowingDate?.let { dateFormat.format(sowingDate) }
        val harvestDateString = harvestDate?.let { dateFormat.format(harvestDate) }
        return@withContext CropInfoRequest(
            cropKey = cropKey,
            maturityGroupKey = maturityGroupKey,
            sowingDate = sowingDateString,
            harvestDate = harvestDateString
        )
    }
}
