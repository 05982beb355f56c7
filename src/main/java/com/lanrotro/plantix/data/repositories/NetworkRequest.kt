package com.lanrotro.plantix.data.repositories

import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.network.ApiException
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import timber.log.Timber

/**
 * One network call of a repository: 200 maps the body to Success; other codes are FATAL (502 to 511 without being
 * logged), as the network package's request helpers have it; an I/O error is RETRY.
 */
internal suspend fun <T, R> request(call: suspend () -> Response<T>, map: suspend (T) -> R): Resource<R> =
    withContext(Dispatchers.IO) {
        try {
            val response = call()
            val responseCode = response.code()
            if (responseCode != 200) {
                // Codes 502 to 511 fail without being logged; other non-200 codes are logged.
                if (responseCode !in 502..511) Timber.e(ApiException(responseCode))
                return@withContext Failure(FailureType.FATAL)
            }
            Success(map(response.body()!!))
        } catch (ioException: IOException) {
            Failure(FailureType.RETRY)
        } catch (cancellationException: CancellationException) {
            throw cancellationException
        } catch (e: Exception) {
            Timber.e(e)
            Failure(FailureType.FATAL)
        }
    }
