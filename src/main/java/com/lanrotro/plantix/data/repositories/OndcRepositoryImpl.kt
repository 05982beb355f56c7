package com.lanrotro.plantix.data.repositories

import com.lanrotro.plantix.data.api.OndcAPIService
import com.lanrotro.plantix.data.repositories.mapper.OndcOrdersResponseMapper
import com.lanrotro.plantix.data.repositories.mapper.OndcProductResponseMapper
import com.lanrotro.plantix.data.repositories.mapper.TokenPaginationHeaderMapper
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.ondc.OndcOrder
import com.lanrotro.plantix.domain.ondc.OndcProduct
import com.lanrotro.plantix.domain.paging.TokenPageResult
import com.lanrotro.plantix.network.MappingException
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.Headers
import retrofit2.Response
import timber.log.Timber
import java.io.IOException
import javax.inject.Inject

/**
 * Every outcome except cancellation comes back as a Resource, and isAlpha picks the dev endpoints
 * over the regular ones.
 */
class OndcRepositoryImpl @Inject constructor(
    private val ondcAPIService: OndcAPIService,
    private val isAlpha: Boolean
) : OndcRepository {
    override suspend fun getOrders(
        pageSize: Int?,
        previousPageInfo: TokenPageResult.PageInfo?
    ): Resource<TokenPageResult<List<OndcOrder>>> =
        getOrdersRequest(
            validResponseCodes = listOf(200),
            onApiFailure = { code: Int, response: Response<*> -> emitFailure(code, response) },
            pageSize = pageSize,
            previousPageInfo = previousPageInfo
        )

    override suspend fun getProduct(id: String): Resource<OndcProduct> =
        getProductRequest(
            validResponseCodes = listOf(200),
            onApiFailure = { code: Int, response: Response<*> -> emitFailure(code, response) },
            id = id
        )

    private suspend fun getOrdersRequest(
        validResponseCodes: List<Int>,
        onApiFailure: (Int, Response<*>) -> Unit,
        pageSize: Int?,
        previousPageInfo: TokenPageResult.PageInfo?
    ): Resource<TokenPageResult<List<OndcOrder>>> {
        // Headers of the last response, needed to read the pagination token.
        var cachedHeader: Headers? = null
        return try {
            val response =
                if (isAlpha) {
                    // A null page size falls back to 10, and a null cursor (no previous page) asks
                    // for the first page.
                    ondcAPIService.getOrdersDev(
                        cursorPage = pageSize ?: 10,
                        cursor = previousPageInfo?.nextPageToken
                    )
                } else {
                    ondcAPIService.getOrders(
                        cursorPage = pageSize ?: 10,
                        cursor = previousPageInfo?.nextPageToken
                    )
                }
            cachedHeader = response.headers()
            when (response.code()) {
                in validResponseCodes -> {
                    val body = response.body()!!
                    val cHeader =
                        requireNotNull(cachedHeader) { "Headers must not be null." }
                    // The next page token comes from the response headers, not the body, so the
                    // headers are kept alongside the body.
                    Success(
                        data = TokenPageResult(
                            data = OndcOrdersResponseMapper.map(body),
                            pageInfo = TokenPaginationHeaderMapper.map(
                                previousPageInfo,
                                cHeader
                            )
                        )
                    )
                }

                // These server errors are not reported via onApiFailure.
                in 502..511 -> {
                    Failure(FailureType.FATAL) as Resource<TokenPageResult<List<OndcOrder>>>
                }

                else -> {
                    // Every other code, including 500, 501 and non-200 success codes, goes to
                    // onApiFailure before ending as FATAL.
                    onApiFailure(response.code(), response)
                    Failure(FailureType.FATAL) as Resource<TokenPageResult<List<OndcOrder>>>
                }
            }
        } catch (e: IOException) {
            // Network and I/O errors become RETRY; this catch has to stay ahead of the Throwable
            // catch.
            Failure(FailureType.RETRY)
        } catch (e: CancellationException) {
            // Cancellation must be rethrown before the Throwable catch below, or a cancelled
            // coroutine would be turned into a FATAL result and keep running.
            throw e
        } catch (e: Throwable) {
            // Anything else, such as a null body on a valid code or a mapper error, is logged as a
            // mapping error and ends as FATAL.
            Timber.e(MappingException(e))
            Failure(FailureType.FATAL)
        }
    }

    private suspend fun getProductRequest(
        validResponseCodes: List<Int>,
        onApiFailure: (Int, Response<*>) -> Unit,
        id: String
    ): Resource<OndcProduct> {
        return try {
            val response =
                if (isAlpha) {
                    ondcAPIService.getProductDev(id = id)
                } else {
                    ondcAPIService.getProduct(id = id)
                }
            // Status codes are mapped the same way as for orders.
            when (response.code()) {
                in validResponseCodes -> {
                    val body = response.body()!!
                    Success(
                        data = OndcProductResponseMapper.map(body)
                    )
                }

                // These server errors are not reported via onApiFailure.
                in 502..511 -> {
                    Failure(FailureType.FATAL) as Resource<OndcProduct>
                }

                else -> {
                    onApiFailure(response.code(), response)
                    Failure(FailureType.FATAL) as Resource<OndcProduct>
                }
            }
        } catch (e: IOException) {
            Failure(FailureType.RETRY)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Timber.e(MappingException(e))
            Failure(FailureType.FATAL) as Resource<OndcProduct>
        }
    }
}
