/*
 * Fetches provider listings for a coordinate pair from the remote service and turns the HTTP
 * outcome into a domain Resource. The build flavor, read once at construction, picks the dev or
 * the regular endpoint. A 200 response is mapped into providers. I/O errors become RETRY,
 * cancellation is rethrown, and every other outcome becomes FATAL.
 */
package com.lanrotro.plantix.data.repositories

import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.data.api.CarnotAPIService
import com.lanrotro.plantix.data.repositories.mapper.CarnotProvidersResponseMapper
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.carnot.CarnotProvider
import com.lanrotro.plantix.domain.carnot.CarnotRepository
import com.lanrotro.plantix.network.ApiException
import com.lanrotro.plantix.network.MappingException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class CarnotRepositoryImpl(
    private val carnotAPIService: CarnotAPIService,
    buildInfo: BuildInformation
) : CarnotRepository {

    /**
     * Evaluated once when the repository is built, so every call from an alpha build goes to the
     * dev endpoint.
     */
    private val isAlpha = buildInfo.flavor == BuildInformation.Flavor.ALPHA

    override suspend fun getProviders(latitude: Double, longitude: Double): Resource<List<CarnotProvider>> {
        // Server errors in this range fail without reporting the API failure.
        val serverErrorCodes = 502..511
        // Only 200 counts as success; for example, a 204 is outside 502..511, so it falls to the
        // else branch and is logged as an ApiException.
        val validResponseCodes = listOf(200)
        // The network call runs on the IO dispatcher, so the suspending caller's thread is not
        // blocked.
        return withContext(Dispatchers.IO) {
            try {
                val response = if (isAlpha) {
                    carnotAPIService.getProvidersDev(
                        latitude = latitude, longitude = longitude
                    )
                } else {
                    carnotAPIService.getProviders(
                        latitude = latitude, longitude = longitude
                    )
                }
                when {
                    response.code() in validResponseCodes -> {
                        // A 200 with no body throws here and is caught below as a mapping failure,
                        // giving FATAL.
                        val responseBody = response.body()!!
                        Success(CarnotProvidersResponseMapper.map(responseBody))
                    }
                    response.code() in serverErrorCodes -> Failure(FailureType.FATAL)
                    else -> {
                        Timber.e(ApiException(response.code()))
                        Failure(FailureType.FATAL)
                    }
                }
            } catch (e: IOException) {
                // Connection and read problems surface as IOException and are the only case
                // reported as retryable.
                Failure(FailureType.RETRY)
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation propagates instead of becoming a Failure;
                // this clause must stay above the Throwable catch.
                throw e
            } catch (e: Throwable) {
                // Any other error, including exceptions from the mapper, is logged wrapped in
                // MappingException and reported as FATAL.
                Timber.e(MappingException(e))
                Failure(FailureType.FATAL)
            }
        }
    }
}
