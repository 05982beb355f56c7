/*
 * Serves crop details and NPK combinations from local storage, fills that storage from the remote
 * API on a miss, and keeps a plot size per crop key. Both read methods pass a DAO query to
 * getOrFetch. It runs the query on the IO dispatcher and calls the API only when the query yields
 * null. It then inserts the mapped response and reruns the same query. I/O errors yield RETRY
 * failures and every other error yields FATAL.
 */
package com.lanrotro.plantix.data.repositories

import com.lanrotro.plantix.data.api.ApeAPIService
import com.lanrotro.plantix.data.database.room.daos.CropDao
import com.lanrotro.plantix.data.database.room.entities.SelectedCropPlotSizeEntity
import com.lanrotro.plantix.data.repositories.mapper.CropResponseMapper
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.crop.CropDetails
import com.lanrotro.plantix.domain.crop.CropInformationRepository
import com.lanrotro.plantix.domain.fertilizer.NpkCombination
import com.lanrotro.plantix.network.ApiException
import com.lanrotro.plantix.network.MappingException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

internal class CropInformationRepositoryImpl(
    private val apeAPIService: ApeAPIService,
    private val cropDao: CropDao
) : CropInformationRepository {
    /**
     * A miss on either lookup fetches the crop by key and stores the mapped response before
     * querying again.
     */
    override suspend fun getCropDetails(crop: Crop, isoLang: String): Resource<CropDetails> =
        getOrFetch(crop, isoLang) { cropDao.getCrop(crop.key) }

    override suspend fun getCropNpkCombination(
        crop: Crop,
        isoLang: String
    ): Resource<NpkCombination> =
        getOrFetch(crop, isoLang) { cropDao.getCropNpkCombination(crop.key) }

    override suspend fun getPlotSize(cropKey: String): Double? {
        return cropDao.getPlotSize(cropKey)
    }

    override suspend fun setPlotSize(cropKey: String, plotSize: Double) {
        cropDao.upsertPlotSize(SelectedCropPlotSizeEntity(cropKey = cropKey, plotSize = plotSize))
    }

    /**
     * Returns the locally stored value if present, otherwise fetches the crop from the API,
     * stores it and queries again.
     */
    suspend fun <T : Any> getOrFetch(
        crop: Crop,
        isoLang: String,
        query: suspend () -> T?
    ): Resource<T> {
        // Only 200 counts as success, so any other 2xx code except 204 falls to the final branch
        // and is logged as an error.
        val validResponseCodes = listOf(200)

        return withContext(Dispatchers.IO) {
            try {
                val queried = query()
                if (queried != null) {
                    Success(queried)
                } else {
                    val response = apeAPIService.getCrop(isoLang = isoLang, cropKey = crop.key)
                    val code = response.code()

                    if (code in validResponseCodes) {
                        // A null body throws here, is caught below, logged as a MappingException
                        // and returned as FATAL.
                        val cropResponse = response.body()!!
                        cropDao.insertCropEntity(CropResponseMapper.map(cropResponse))
                        // Reruns the query so the result comes from the stored rows; if it is
                        // still null, the throw ends in the Throwable catch.
                        Success(query()!!)
                    } else if (code in 502..511) {
                        Failure(FailureType.FATAL)
                    } else if (code == 204) {
                        Timber.w(ApiException(code))
                        Failure(FailureType.FATAL)
                    } else {
                        val exception = ApiException(code)
                        Timber.e(exception)
                        Failure(FailureType.FATAL)
                    }
                }
            } catch (e: IOException) {
                // Network I/O problems are treated as transient, so callers get RETRY.
                Failure(FailureType.RETRY)
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation propagates instead of becoming a Failure.
                throw e
            } catch (e: Throwable) {
                Timber.e(MappingException(e))
                Failure(FailureType.FATAL)
            }
        }
    }
}
