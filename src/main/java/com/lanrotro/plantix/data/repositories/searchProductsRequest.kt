/*
 * Fetches one page of products for a location, with an optional search text and category, from the
 * dev or regular endpoint chosen by isAlpha. The response headers are always written into
 * cachedHeader. On a valid code, the body is mapped to products, and page info is built from
 * headerPreviousPageInfo plus the headers held in headersRef. Error codes and exceptions map to
 * RETRY or FATAL in the same way as the other requests in this repository.
 */
package com.lanrotro.plantix.data.repositories

import com.lanrotro.plantix.data.repositories.mapper.OndcProductSearchResponseMapper
import com.lanrotro.plantix.data.repositories.mapper.TokenPaginationHeaderMapper
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.ondc.OndcProductCategory
import com.lanrotro.plantix.domain.ondc.OndcProductMinimal
import com.lanrotro.plantix.domain.paging.TokenPageResult
import com.lanrotro.plantix.network.MappingException

import java.io.IOException
import java.util.concurrent.CancellationException

import kotlin.jvm.internal.Ref

import okhttp3.Headers

import retrofit2.Response

import timber.log.Timber

internal suspend fun OndcRepositoryImpl.searchProductsRequest(
    validResponseCodes: List<Int>,
    onApiFailure: (code: Int, response: Response<*>) -> Unit,
    query: String?,
    category: OndcProductCategory?,
    latitude: Double,
    longitude: Double,
    previousPageInfo: TokenPageResult.PageInfo?,
    cachedHeader: Ref.ObjectRef<Headers?>,
    headersRef: Ref.ObjectRef<Headers?>,
    headerPreviousPageInfo: TokenPageResult.PageInfo?
): Resource<TokenPageResult<List<OndcProductMinimal>>> {
    return try {
        val categoryKey = category?.key
        // A null previousPageInfo sends a null token, which requests the first page; a null
        // category sends a null category key.
        val pageToken = previousPageInfo?.nextPageToken
        val response = if (isAlpha) {
            ondcAPIService.searchProductsDev(
                search = query,
                lon = longitude,
                lat = latitude,
                nextPageToken = pageToken,
                category = categoryKey,
            )
        } else {
            ondcAPIService.searchProducts(
                search = query,
                lon = longitude,
                lat = latitude,
                nextPageToken = pageToken,
                category = categoryKey
            )
        }
        // The headers are stored before the status code is checked, so cachedHeader is updated
        // even for failed responses.
        cachedHeader.element = response.headers()
        val code = response.code()
        return when {
            code in validResponseCodes -> {
                val body = response.body()!!
                // The page headers come from headersRef, not directly from this response; if its
                // element is null, requireNotNull throws IllegalArgumentException, and the
                // Throwable catch turns that into a logged FATAL failure.
                val headers = requireNotNull(headersRef.element) { "Headers must not be null." }
                Success(
                    TokenPageResult(
                        data = OndcProductSearchResponseMapper.map(body),
                        pageInfo = TokenPaginationHeaderMapper.map(
                            previousPageInfo = headerPreviousPageInfo,
                            headers = headers
                        )
                    )
                )
            }
            // Codes from 502 to 511 fail without notifying onApiFailure, unlike every other
            // unexpected code.
            code in 502..511 -> {
                Failure(FailureType.FATAL)
            }
            else -> {
                onApiFailure(code, response)
                Failure(FailureType.FATAL)
            }
        }
    } catch (exception: IOException) {
        Failure(FailureType.RETRY)
    } catch (exception: CancellationException) {
        // Rethrowing keeps coroutine cancellation from being reported as a FATAL failure.
        throw exception
    } catch (exception: Throwable) {
        Timber.e(MappingException(exception))
        Failure(FailureType.FATAL)
    }
}
