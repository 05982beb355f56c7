/*
 * Serves fertilization schemes for a crop from the local database, calling the remote API only
 * when none are stored, then saving the API results and reading them back so a successful result
 * always comes from the database. Saving a scheme is a chain of inserts inside one transaction,
 * where each generated id is written into the child rows before they are inserted. Choosing new
 * NPK values for a crop deletes its stored schemes, so the next scheme request fetches fresh ones.
 * I/O errors become RETRY, non-200 responses and other errors become FATAL, and cancellation is
 * rethrown.
 */
package com.lanrotro.plantix.data.repositories

import com.lanrotro.plantix.data.api.ApeAPIService
import com.lanrotro.plantix.data.database.room.RoomDataSource
import com.lanrotro.plantix.data.database.room.daos.FertilizerDao
import com.lanrotro.plantix.data.database.room.entities.FertilizerSchemeInsertData
import com.lanrotro.plantix.data.database.room.entities.ScheduledFertilizerEntity
import com.lanrotro.plantix.data.database.room.entities.ScheduledInputEntity
import com.lanrotro.plantix.data.database.room.entities.SelectedCropNpkCombinationEntity
import com.lanrotro.plantix.data.repositories.mapper.FertilizerCalculationResponseMapper
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.fertilizer.FertilizationScheme
import com.lanrotro.plantix.domain.fertilizer.FertilizerRepository
import com.lanrotro.plantix.domain.fertilizer.NpkCombination
import com.lanrotro.plantix.network.ApiException
import com.lanrotro.plantix.network.MappingException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import timber.log.Timber

class FertilizerRepositoryImpl(
    private val fertilizerDao: FertilizerDao,
    private val apeAPIService: ApeAPIService,
    private val roomDataSource: RoomDataSource
) : FertilizerRepository {

    override suspend fun getFertilizationSchemes(
        cropKey: String,
        langIso: String,
        nitrogenValue: Int,
        phosphorusValue: Int,
        potassiumValue: Int
    ): Resource<List<FertilizationScheme>> =
        withContext(Dispatchers.IO) {
            try {
                // Stored schemes are those of the crop's selected NPK values; a new selection
                // removes them, so they are fetched again for the new values.
                val schemes = fertilizerDao.getAllSchemes(cropKey)
                // A null or empty result falls through to the network. If the API returned no
                // schemes last time, nothing was stored, so each later call queries the API again.
                if (!schemes.isNullOrEmpty()) {
                    return@withContext Success(schemes)
                }

                var response = apeAPIService.getFertilizerCalculations(
                    language = langIso,
                    nitrogen = nitrogenValue,
                    phosphorus = phosphorusValue,
                    potassium = potassiumValue,
                    crop = cropKey
                )
                // 204 No Content is handled as a successful empty result
                if (response.code() == 204) {
                    // Swapping in a 200 response with an empty list lets a 204 pass the status
                    // check below, so nothing is stored.
                    response = Response.success(emptyList())
                }
                val responseCode = response.code()
                if (responseCode != 200) {
                    // Both branches return FATAL. The only difference is logging: a 503 returns
                    // silently, while a 404 is logged as an ApiException.
                    if (responseCode in 502..511) {
                        return@withContext Failure(FailureType.FATAL)
                    }
                    Timber.e(ApiException(responseCode))
                    return@withContext Failure(FailureType.FATAL)
                }

                // Each response item is mapped together with cropKey, so the stored rows are tied
                // to this crop and the read below finds them.
                val insertData = response.body()!!.map {
                    FertilizerCalculationResponseMapper.map(it, cropKey)
                }
                insertSchemes(insertData)

                // The schemes are read back rather than built from the mapped data, so the caller
                // gets the same shape as a cache hit, including generated ids.
                Success(fertilizerDao.getAllSchemes(cropKey)!!)
            } catch (ioException: IOException) {
                Failure(FailureType.RETRY)
            } catch (cancellationException: CancellationException) {
                throw cancellationException
            } catch (t: Throwable) {
                Timber.e(MappingException(t))
                Failure(FailureType.FATAL)
            }
        }


    override suspend fun getSelectedNpkCombination(crop: String): NpkCombination? {
        return fertilizerDao.getSelectedNpkCombination(crop)
    }

    override suspend fun getFertilizationScheme(schemeId: Int): FertilizationScheme {
        return fertilizerDao.getScheme(schemeId)
    }

    override suspend fun setSelectedNpkCombination(
        crop: String,
        nitrogen: Int,
        phosphorus: Int,
        potassium: Int
    ) {
        // The old schemes are deleted first, so schemes computed for the previous NPK values are
        // never served for the new selection.
        fertilizerDao.deleteSchemes(crop)
        fertilizerDao.insertSelectedNpkCombination(
            SelectedCropNpkCombinationEntity(
                cropKey = crop,
                nitrogenValue = nitrogen,
                phosphorusValue = phosphorus,
                potassiumValue = potassium
            )
        )

    }

    private suspend fun insertSchemes(schemes: List<FertilizerSchemeInsertData>) {
        // One transaction means a failure partway through leaves no half-written scheme behind.
        return roomDataSource.runInTransaction { schemes.forEach { scheme -> insertScheme(scheme) } }
    }

    private suspend fun insertScheme(schemeData: FertilizerSchemeInsertData) {
        fertilizerDao.upsertFertilizers(schemeData.fertilizerEntities)

        // The generated row id is a Long; it is narrowed to Int for the child rows' schemeId.
        val schemeId = fertilizerDao.insertScheme(schemeData.schemeEntity).toInt()

        schemeData.seasonalFertilizerEntities.forEach { it.schemeId = schemeId }
        fertilizerDao.insertSeasonalList(schemeData.seasonalFertilizerEntities)

        schemeData.scheduledInputEntities.forEach { it.schemeId = schemeId }
        insertScheduledInputEntities(
            schemeData.scheduledInputEntities,
            schemeData.scheduledWeekAndFertilizerMap
        )
    }

    private suspend fun insertScheduledInputEntities(
        scheduledInputEntities: List<ScheduledInputEntity>,
        weekAndFertilizerMap: Map<Int, List<ScheduledFertilizerEntity>>
    ) {
        scheduledInputEntities.forEach { scheduledInputEntity ->
            val inputId = fertilizerDao.insertScheduledInput(scheduledInputEntity).toInt()
            // Fertilizers are matched to an input by week. For example, an input for week 3
            // inserted with id 12 gives every entity in map[3] the inputId 12.
            val fertilizerList = weekAndFertilizerMap[scheduledInputEntity.week]
                ?: throw IllegalStateException("Week ${scheduledInputEntity.week} not mapped in scheduled fertilizers.")

            fertilizerList.forEach { it.inputId = inputId }
            fertilizerDao.insertScheduledFertilizers(fertilizerList)
        }
    }
}
