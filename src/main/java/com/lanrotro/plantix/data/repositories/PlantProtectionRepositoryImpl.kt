/*
 * Serves plant protection treatments and products from a local DAO, refreshing treatments from the
 * remote API when the cached row is missing or older than seven days. getTreatment delegates to
 * getTreatments, which reads the cache, fetches, maps and inserts remote data when needed, then
 * re-reads the cache, so returned data comes from the DAO. I/O errors become RETRY failures, other
 * errors become FATAL, and coroutine cancellation is rethrown. Product lookups read the DAO only.
 */
package com.lanrotro.plantix.data.repositories

import com.lanrotro.plantix.data.api.ApeAPIService
import com.lanrotro.plantix.data.database.room.daos.PlantProtectionDao
import com.lanrotro.plantix.data.database.room.entities.TreatmentEntity
import com.lanrotro.plantix.data.repositories.mapper.TreatmentResponseMapper
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.crop.Crop
import com.lanrotro.plantix.domain.plant_protection.ControlMethod
import com.lanrotro.plantix.domain.plant_protection.PlantProtectionProduct
import com.lanrotro.plantix.domain.plant_protection.PlantProtectionRepository
import com.lanrotro.plantix.domain.plant_protection.Treatment
import com.lanrotro.plantix.network.ApiException
import com.lanrotro.plantix.network.MappingException
import java.io.IOException
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class PlantProtectionRepositoryImpl(
    private val dao: PlantProtectionDao,
    private val apeAPIService: ApeAPIService
) : PlantProtectionRepository {

    /**
     * Keeps only the first element of the list, so Success(null) means no treatment is stored even
     * after a refresh.
     */
    override suspend fun getTreatment(
        plantProtectionProductId: String,
        crop: Crop,
        pathogenId: Int,
        controlMethod: ControlMethod
    ): Resource<Treatment?> {
        return when (val treatmentsResource =
            getTreatments(plantProtectionProductId, crop, pathogenId, controlMethod)) {
            is Success -> {
                Success(treatmentsResource.data.firstOrNull())
            }
            is Failure -> {
                Failure(treatmentsResource.failureType)
            }
            is Loading -> {
                // getTreatments only produces Success or Failure, so Loading is treated as an
                // illegal state.
                throw IllegalStateException("Loading not expected here.")
            }
        }
    }

    private suspend fun getTreatments(
        plantProtectionProductId: String,
        crop: Crop,
        pathogenId: Int,
        controlMethod: ControlMethod
    ): Resource<List<TreatmentEntity>> {
        // Taken once before any I/O and used as "now" for the expiry check.
        val millis = System.currentTimeMillis()
        // Only HTTP 200 counts as a successful response
        val validResponseCodes = listOf(200)
        return withContext(Dispatchers.IO) {
            try {
                var data = dao.getTreatment(plantProtectionProductId, crop.key, pathogenId, controlMethod.key)
                    ?.let { listOf(it) }
                    ?: emptyList()

                // A missing syncedAt counts as 0, which always reads as expired; a row synced
                // eight days ago also gives syncedAt + 7 days < now and triggers a refetch.
                val syncExpired = (data.firstOrNull()?.syncedAt
                    ?: 0L) + TREATMENTS_SYNC_AGE < millis
                if (data.isEmpty() || syncExpired) {
                    val response = apeAPIService.getTreatments(
                        plantProtectionProductId = plantProtectionProductId,
                        crop = crop.key,
                        pathogenId = pathogenId,
                        controlMethod = controlMethod.key
                    )
                    val responseCode = response.code()

                    if (!validResponseCodes.contains(responseCode)) {
                        // Codes 502 to 511 return FATAL without logging; any other non-200 code is
                        // logged as an ApiException first.
                        if (responseCode in 502..511) {
                            return@withContext Failure(FailureType.FATAL)
                        }
                        Timber.e(ApiException(responseCode))
                        return@withContext Failure(FailureType.FATAL)
                    }
                    // A null body throws here and is caught by the Throwable handler below, ending
                    // as FATAL.
                    val callResponse = response.body()!!
                    val remoteData = TreatmentResponseMapper.map(
                        callResponse,
                        plantProtectionProductId,
                        crop,
                        pathogenId,
                        controlMethod
                    )

                    dao.insertTreatments(remoteData)
                    // The result is re-read from the DAO rather than taken from remoteData, so
                    // callers get the same shape as a cache hit.
                    data = dao.getTreatment(plantProtectionProductId, crop.key, pathogenId, controlMethod.key)
                        ?.let { listOf(it) }
                        ?: emptyList()
                }
                Success(data)
            } catch (ioException: IOException) {
                // I/O errors such as lost connectivity are reported as retryable.
                Failure(FailureType.RETRY)
            } catch (cancellationException: CancellationException) {
                // Rethrown so coroutine cancellation propagates instead of becoming a Failure;
                // this catch must stay before the Throwable catch.
                throw cancellationException
            } catch (throwable: Throwable) {
                // Every other error, including DAO and mapper exceptions, is wrapped, logged and
                // reported as FATAL.
                val mappingException = MappingException(throwable)
                Timber.e(mappingException)
                Failure(FailureType.FATAL)
            }
        }
    }

    override suspend fun getProduct(id: String): Resource<PlantProtectionProduct> {
        // A missing product is reported as a FATAL failure rather than a null Success.
        return when (val productData = dao.getProduct(id)) {
            null -> Failure(FailureType.FATAL)
            else -> Success(productData)
        }
    }

    override suspend fun getProductForDukaanProduct(id: String): PlantProtectionProduct? {
        return dao.getProductForDukaan(id)
    }

    companion object {
        /**
         * Cached treatments older than this, seven days in milliseconds, are fetched again.
         */
        private val TREATMENTS_SYNC_AGE = TimeUnit.DAYS.toMillis(7)
    }
}
