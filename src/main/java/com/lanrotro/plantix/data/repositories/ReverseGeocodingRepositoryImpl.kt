/*
 * Turns coordinates into an Address, either through the remote API service or through the platform
 * geocoder, depending on the requested locale. The remote path runs the call on the IO dispatcher
 * and sorts the HTTP response and any exception into a Resource. It then collapses that Resource
 * into a nullable Address and logs unexpected outcomes with Timber.
 */
package com.lanrotro.plantix.data.repositories

import android.content.Context
import android.location.Address
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.data.api.LorisAPIService
import com.lanrotro.plantix.data.exceptions.LocationNotResolvableException
import com.lanrotro.plantix.data.repositories.mapper.ReverseGeocodingResponseMapper
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.location.GeocoderCompat
import com.lanrotro.plantix.location.ReverseGeocoder
import com.lanrotro.plantix.network.ApiException
import com.lanrotro.plantix.network.MappingException
import java.io.IOException
import java.net.HttpURLConnection
import java.util.Locale
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import timber.log.Timber

class ReverseGeocodingRepositoryImpl(
    val context: Context,
    val lorisAPIService: LorisAPIService,
    buildInformation: BuildInformation
) : ReverseGeocoder {

    /**
     * Chooses the dev endpoint over the regular one for every remote lookup made by this instance.
     */
    val isAlpha: Boolean = buildInformation.flavor == BuildInformation.Flavor.ALPHA

    override suspend fun resolveAddress(latitude: Double, longitude: Double, locale: Locale): Address? {
        // Only the non-localized locale goes to the remote service; any other locale is handled by
        // the platform geocoder.
        return if (ReverseGeocoder.NON_LOCALIZE_LOCALE == locale) {
            resolveAddressLoris(latitude, longitude)
        } else {
            GeocoderCompat.resolveAddress(context, latitude, longitude, locale)
        }
    }

    suspend fun resolveAddressLoris(latitude: Double, longitude: Double): Address? {
        // Only 200 counts as success, so a 204 falls into the logged else branch.
        val validResponseCodes = listOf(HttpURLConnection.HTTP_OK)
        val result = withContext<Resource<Address?>>(Dispatchers.IO) {
            try {
                val response = if (isAlpha) {
                    lorisAPIService.resolveAddressDev(latitude = latitude, longitude = longitude)
                } else {
                    lorisAPIService.resolveAddress(latitude = latitude, longitude = longitude)
                }

                when (val responseCode = response.code()) {
                    in validResponseCodes -> {
                        // A null body on a 200 throws NullPointerException, which the Throwable
                        // branch logs as a MappingException and returns as FATAL.
                        val resolveAddressResultDTO = response.body()!!
                        val address = ReverseGeocodingResponseMapper.map(resolveAddressResultDTO)
                        return@withContext Success(address)
                    }
                    in 502..511 -> {
                        // Server errors in this range are not reported
                        return@withContext Failure(FailureType.FATAL)
                    }
                    else -> {
                        // This covers codes such as 500, 501 or 404, which sit outside the silent
                        // 502..511 range.
                        Timber.e(ApiException(responseCode))
                        return@withContext Failure(FailureType.FATAL)
                    }
                }
            } catch (exception: CancellationException) {
                // Rethrown so coroutine cancellation propagates instead of being turned into a
                // Failure.
                throw exception
            } catch (exception: IOException) {
                // Network errors are not logged and are marked as RETRY.
                return@withContext Failure(FailureType.RETRY)
            } catch (exception: Throwable) {
                Timber.e(MappingException(exception))
                return@withContext Failure(FailureType.FATAL)
            }
        }

        // Both RETRY and FATAL become null, so callers cannot tell them apart.
        return when (result) {
            is Failure -> null
            is Loading -> throw IllegalStateException("Loading not expected here.")
            is Success -> {
                val address = result.data
                if (address == null) {
                    // A successful response that maps to no address is logged, but null is still
                    // returned.
                    Timber.e(LocationNotResolvableException(latitude, longitude))
                }

                address
            }
        }
    }
}
