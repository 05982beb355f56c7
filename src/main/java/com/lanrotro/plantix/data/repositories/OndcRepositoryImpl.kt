/*
 * Implements the ONDC repository by combining remote calls with local Room storage. Each network
 * operation passes a list of accepted status codes and an onApiFailure logging callback to a
 * request helper that returns a Resource. The helpers shown here turn accepted responses into
 * Success through response mappers, turn other statuses and mapping errors into FATAL failures,
 * and turn I/O errors into RETRY. The alpha flavor flag, read once at construction, sends order
 * selection, order and product calls to the Dev endpoints. Recently viewed products, search
 * queries and user addresses are read and written through the DAO, with reads exposed as Flows.
 */
package com.lanrotro.plantix.data.repositories

import android.net.Uri
import com.lanrotro.plantix.core.BuildInformation
import com.lanrotro.plantix.data.api.OndcAPIService
import com.lanrotro.plantix.data.api.OndcImageAPIService
import com.lanrotro.plantix.data.api.models.ondc.request.OndcOrderRequest
import com.lanrotro.plantix.data.api.models.ondc.response.OndcOrderFailureSelectResponse
import com.lanrotro.plantix.data.api.models.ondc.response.OndcOrderSelectResponse
import com.lanrotro.plantix.data.database.room.daos.OndcDao
import com.lanrotro.plantix.data.database.room.entities.OndcRecentProductEntity
import com.lanrotro.plantix.data.database.room.entities.OndcRecentSearchQueryEntity
import com.lanrotro.plantix.data.database.room.entities.OndcUserAddressEntity
import com.lanrotro.plantix.data.database.room.entities.OndcUserAddressUpdate
import com.lanrotro.plantix.data.repositories.mapper.OndcApiErrorResponseMapper
import com.lanrotro.plantix.data.repositories.mapper.OndcOrdersResponseMapper
import com.lanrotro.plantix.data.repositories.mapper.OndcProductResponseMapper
import com.lanrotro.plantix.data.repositories.mapper.TokenPaginationHeaderMapper
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.ondc.ImageUpload
import com.lanrotro.plantix.domain.ondc.OndcIssue
import com.lanrotro.plantix.domain.ondc.OndcIssueData
import com.lanrotro.plantix.domain.ondc.OndcIssueSupportRating
import com.lanrotro.plantix.domain.ondc.OndcOrder
import com.lanrotro.plantix.domain.ondc.OndcOrderConfirmation
import com.lanrotro.plantix.domain.ondc.OndcOrderSelectResult
import com.lanrotro.plantix.domain.ondc.OndcOrderSelection
import com.lanrotro.plantix.domain.ondc.OndcProduct
import com.lanrotro.plantix.domain.ondc.OndcProductCategory
import com.lanrotro.plantix.domain.ondc.OndcProductMinimal
import com.lanrotro.plantix.domain.ondc.OndcRecentlyViewedProduct
import com.lanrotro.plantix.domain.ondc.OndcRepository
import com.lanrotro.plantix.domain.ondc.OndcUserAddress
import com.lanrotro.plantix.domain.paging.TokenPageResult
import com.lanrotro.plantix.network.ApiException
import com.lanrotro.plantix.network.MappingException
import com.squareup.moshi.Moshi
import java.io.IOException
import javax.inject.Inject
import kotlin.coroutines.cancellation.CancellationException
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import okhttp3.Headers
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Response
import timber.log.Timber

/**
 * Holds two remote services and one DAO. ondcAPIService and isAlpha are internal, so the whole
 * module can see them, while the image service and the DAO stay private to this class.
 */
@Suppress("TooManyFunctions")
internal class OndcRepositoryImpl(
    internal val ondcAPIService: OndcAPIService,
    private val ondcImageAPIService: OndcImageAPIService,
    private val dao: OndcDao,
    buildInformation: BuildInformation,
) : OndcRepository {

    /**
     * Computed once from the build flavor at construction. When it is true, requestSelectOrder,
     * getOrdersRequest and getProductRequest call the Dev variants of their endpoints.
     */
    internal val isAlpha = buildInformation.flavor == BuildInformation.Flavor.ALPHA

    /**
     * Passes 200 as the only valid status, plus a callback that logs an ApiException with the
     * status and the error message OndcApiErrorResponseMapper extracts from the response. The
     * overload called with named arguments performs the request.
     */
    override suspend fun getIssue(issueId: String): Resource<OndcIssue> {
        return getIssue(
            validResponseCodes = listOf(HTTP_OK),
            onApiFailure = { code, response ->
                Timber.e(ApiException(status = code, message = OndcApiErrorResponseMapper.tryMapToErrorMessage(code, response)))
            },
            issueId = issueId
        )
    }

    /**
     * Uses the same pattern as getIssue but takes no identifier: only 200 is valid, and a failure
     * logs the mapped error message.
     */
    override suspend fun getIssues(): Resource<List<OndcIssue>> {
        return getIssuesRequest(
            validResponseCodes = listOf(HTTP_OK),
            onApiFailure = { code, response ->
                Timber.e(ApiException(status = code, message = OndcApiErrorResponseMapper.tryMapToErrorMessage(code, response)))
            }
        )
    }

    /**
     * Fetches one order by id, with 200 as the only valid status and the mapped error message
     * logged on failure.
     */
    override suspend fun getOrder(orderId: String): Resource<OndcOrder> {
        return getOrderRequest(
            validResponseCodes = listOf(HTTP_OK),
            onApiFailure = { code, response ->
                Timber.e(ApiException(status = code, message = OndcApiErrorResponseMapper.tryMapToErrorMessage(code, response)))
            },
            orderId = orderId
        )
    }

    override suspend fun searchProducts(
        query: String?,
        category: OndcProductCategory?,
        latitude: Double,
        longitude: Double,
        pageInfo: TokenPageResult.PageInfo?
    ): Resource<TokenPageResult<List<OndcProductMinimal>>> {
        // A mutable holder whose element starts as null. The same object is passed as both
        // cachedHeader and headersRef, so both parameters refer to one slot. pageInfo likewise
        // fills both previousPageInfo and headerPreviousPageInfo.
        val headers = Ref.ObjectRef<Headers?>()
        return searchProductsRequest(
            validResponseCodes = listOf(HTTP_OK),
            onApiFailure = { code, response ->
                Timber.e(ApiException(status = code, message = OndcApiErrorResponseMapper.tryMapToErrorMessage(code, response)))
            },
            query = query,
            category = category,
            latitude = latitude,
            longitude = longitude,
            previousPageInfo = pageInfo,
            cachedHeader = headers,
            headersRef = headers,
            headerPreviousPageInfo = pageInfo
        )
    }

    /**
     * Unlike the read calls above, the failure callback here and in the following write calls logs
     * only the status code and ignores the response body.
     */
    override suspend fun closeIssue(issueId: String): Resource<Unit> {
        return closeIssueRequest(
            validResponseCodes = listOf(HTTP_OK),
            onApiFailure = { code, _ ->
                Timber.e(ApiException(status = code))
            },
            issueId = issueId
        )
    }

    /**
     * Confirms an order. Only 200 is valid, and a failure logs just the status code.
     */
    override suspend fun confirmOrder(confirmation: OndcOrderConfirmation): Resource<Unit> {
        return confirmOrderRequest(
            validResponseCodes = listOf(HTTP_OK),
            onApiFailure = { code, _ ->
                Timber.e(ApiException(status = code))
            },
            confirmation = confirmation
        )
    }

    /**
     * On success the result is the created issue's identifier as a String. A failure logs only the
     * status.
     */
    override suspend fun createIssue(data: OndcIssueData): Resource<String> {
        return createIssueRequest(
            validResponseCodes = listOf(HTTP_OK),
            onApiFailure = { code, _ ->
                Timber.e(ApiException(status = code))
            },
            issueData = data
        )
    }

    /**
     * Renames parameters on the way through: infoRequestId becomes requestId, responseText becomes
     * message and attachments becomes images. Only 200 is valid.
     */
    override suspend fun createIssueInfoRequestClientResponse(
        issueId: String,
        infoRequestId: String,
        responseText: String,
        attachments: List<String>
    ): Resource<Unit> {
        return createIssueInfoRequestClientResponse(
            validResponseCodes = listOf(HTTP_OK),
            onApiFailure = { code, _ ->
                Timber.e(ApiException(status = code))
            },
            issueId = issueId,
            requestId = infoRequestId,
            message = responseText,
            images = attachments
        )
    }

    /**
     * The reason text is sent as the message argument. A failure logs only the status code.
     */
    override suspend fun escalateIssue(issueId: String, reason: String): Resource<Unit> {
        return escalateIssue(
            validResponseCodes = listOf(HTTP_OK),
            onApiFailure = { code, _ ->
                Timber.e(ApiException(status = code))
            },
            issueId = issueId,
            message = reason
        )
    }

    /**
     * Sends a support rating for an issue, with 200 as the only valid status and a status-only
     * failure log.
     */
    override suspend fun rateIssueSupport(issueId: String, rating: OndcIssueSupportRating): Resource<Unit> {
        return rateIssueSupportRequest(
            validResponseCodes = listOf(HTTP_OK),
            onApiFailure = { code, _ ->
                Timber.e(ApiException(status = code))
            },
            issueId = issueId,
            rating = rating
        )
    }

    /**
     * Unlike the other write calls, a selection failure logs the error message mapped from the
     * response, as the read calls do.
     */
    override suspend fun selectOrder(selection: OndcOrderSelection): Resource<OndcOrderSelectResult> {
        return selectOrderRequest(
            validResponseCodes = listOf(HTTP_OK),
            onApiFailure = { code, response ->
                Timber.e(
                    ApiException(
                        status = code,
                        message = OndcApiErrorResponseMapper.tryMapToErrorMessage(code, response)
                    )
                )
            },
            order = selection
        )
    }

    /**
     * Passes limit and timestamp unchanged to the DAO and returns its Flow without transformation.
     */
    override fun getRecentlyViewedProducts(limit: Int, timestamp: Long): Flow<List<OndcRecentlyViewedProduct>> = dao.getRecentlyViewedProducts(
        limit = limit,
        timestamp = timestamp,
    )

    /**
     * Records a view by copying id, name, brand and the thumbnail, stored as logoUrl, into an
     * entity stamped with the current wall-clock time in milliseconds.
     */
    override suspend fun setProductAsRecentlyViewed(product: OndcProduct) {
        val productEntity = OndcRecentProductEntity(
            id = product.id,
            name = product.name,
            logoUrl = product.thumbnail,
            brand = product.brand,
            viewedAt = System.currentTimeMillis()
        )
        dao.insertRecentlyViewed(productEntity)
    }

    override fun getRecentSearchQueries(query: String?, limit: Int): Flow<List<String>> {
        // A null, empty or whitespace-only query is normalized to an empty string before the DAO
        // call, so the DAO never receives null. For example, "  " becomes "" while " wheat" is
        // passed as is.
        return dao.getRecentSearchQueries(
            query = query?.takeIf { it.isNotBlank() }.orEmpty(),
            limit = limit,
        )
    }

    /**
     * Stores the query text exactly as given, stamped with the current time. Unlike
     * getRecentSearchQueries, this method does no blank check.
     */
    override suspend fun storeSearchQuery(query: String) {
        dao.insertRecentlySearched(
            OndcRecentSearchQueryEntity(
                query = query,
                searchedAt = System.currentTimeMillis(),
            )
        )
    }

    /**
     * A conflict response carries the failure details of the selection in its error body,
     * so it is mapped to a successful response holding that failure.
     */
    internal suspend fun OndcOrderRequest.requestSelectOrder(): Response<OndcOrderSelectResponse> {
        // The function extends the request type, so the receiver itself is sent as the request
        // body. The alpha flavor uses the Dev endpoint.
        val response = if (isAlpha) {
            ondcAPIService.selectOrderDev(request = this)
        } else {
            ondcAPIService.selectOrder(request = this)
        }
        // Rebuilds the Retrofit response by status. A 200 passes the body through, a 409 is parsed
        // into a failure object, and every other status becomes an error response with the same
        // code, using an empty body when none was returned.
        return when (response.code()) {
            // The body may still be null here, and Response.success accepts it as is.
            HTTP_OK -> Response.success(response.body())
            // string() consumes the error body, so it can be read only once. A missing body or a
            // null parse result makes requireNotNull throw IllegalArgumentException.
            // OndcOrderFailureSelectResponse must be a subtype of OndcOrderSelectResponse for this
            // branch to compile.
            HTTP_CONFLICT -> Response.success(
                response.errorBody()
                    ?.string()
                    .let { requireNotNull(it) { "Can not map error result of order selection without body." } }
                    .let {
                        // A fresh Moshi instance and adapter are built for each conflict response.
                        // Malformed JSON can also make fromJson throw rather than return null.
                        Moshi.Builder().build().adapter(OndcOrderFailureSelectResponse::class.java).fromJson(it)
                    }
                    .let { requireNotNull(it) { "Can not map error result of order selection with malformed body." } }
            )
            else -> Response.error(response.code(), response.errorBody() ?: "".toResponseBody())
        }
    }

    /**
     * Delegates unchanged to the image service, whose Flow reports the upload as a stream of
     * Resource values.
     */
    override fun uploadIssueImage(orderId: String, subOrderId: String, uri: Uri): Flow<Resource<ImageUpload>> {
        return ondcImageAPIService.uploadIssueImage(orderId, subOrderId, uri)
    }

    override suspend fun addUserAddress(
        latitude: Double,
        longitude: Double,
        houseBuilding: String,
        areaSectorVillage: String,
        city: String,
        state: String,
        pinCode: String,
        recipientName: String,
        recipientPhoneNumber: String,
        recipientEmail: String?,
        isSelected: Boolean
    ) {
        // The entity is built without an id. The isSelected flag is not stored in the entity but
        // passed to the DAO separately as selectedAddress.
        dao.insertUserAddress(
            userAddress = OndcUserAddressEntity(
                latitude = latitude,
                longitude = longitude,
                houseBuilding = houseBuilding,
                areaSectorVillage = areaSectorVillage,
                city = city,
                state = state,
                pinCode = pinCode,
                recipientName = recipientName,
                recipientPhoneNumber = recipientPhoneNumber,
                recipientEmail = recipientEmail
            ),
            selectedAddress = isSelected
        )
    }

    override suspend fun updateUserAddress(
        addressId: Int,
        latitude: Double,
        longitude: Double,
        houseBuilding: String,
        areaSectorVillage: String,
        city: String,
        state: String,
        pinCode: String,
        recipientName: String,
        recipientPhoneNumber: String,
        recipientEmail: String?
    ) {
        // addressId goes into the update object's id, which identifies the row to change. All
        // address fields are sent, including a null recipientEmail.
        dao.updateUserAddress(
            userAddress = OndcUserAddressUpdate(
                id = addressId,
                latitude = latitude,
                longitude = longitude,
                houseBuilding = houseBuilding,
                areaSectorVillage = areaSectorVillage,
                city = city,
                state = state,
                pinCode = pinCode,
                recipientName = recipientName,
                recipientPhoneNumber = recipientPhoneNumber,
                recipientEmail = recipientEmail
            )
        )
    }


    /**
     * Delegates to the DAO with only the address id.
     */
    override suspend fun selectUserAddress(addressId: Int) {
        dao.setSelectedUserAddress(addressId)
    }

    /**
     * The DAO's result is nullable, so callers must handle an id with no stored address.
     */
    override suspend fun getUserAddress(addressId: Int): OndcUserAddress? {
        return dao.getUserAddress(addressId)
    }

    /**
     * The Flow's element type is nullable, so collectors must handle the case where no address is
     * selected.
     */
    override fun getSelectedUserAddress(): Flow<OndcUserAddress?> {
        return dao.getSelectedUserAddress()
    }

    override fun getUserAddresses(): Flow<List<OndcUserAddress>> {
        return dao.getUserAddresses()
    }

    /**
     * Removes all stored addresses in a single DAO call.
     */
    override suspend fun deleteAllUserAddresses() {
        dao.deleteAllUserAddresses()
    }

    /**
     * Uses emitFailure as the callback, which logs the same ApiException as the inline lambdas in
     * getIssue and getOrder. pageSize and previousPageInfo go straight to getOrdersRequest.
     */
    override suspend fun getOrders(
        pageSize: Int?,
        previousPageInfo: TokenPageResult.PageInfo?
    ): Resource<TokenPageResult<List<OndcOrder>>> =
        getOrdersRequest(
            validResponseCodes = listOf(HTTP_OK),
            onApiFailure = { code: Int, response: Response<*> -> emitFailure(code, response) },
            pageSize = pageSize,
            previousPageInfo = previousPageInfo
        )

    /**
     * Fetches one product with 200 as the only valid status and logs any other status through
     * emitFailure.
     */
    override suspend fun getProduct(id: String): Resource<OndcProduct> =
        getProductRequest(
            validResponseCodes = listOf(HTTP_OK),
            onApiFailure = { code: Int, response: Response<*> -> emitFailure(code, response) },
            id = id
        )

    /**
     * Loads one page of orders. It requests pageSize orders starting at the previous page's
     * nextPageToken, maps the body with OndcOrdersResponseMapper, and builds the next page info
     * from the previous page info and the response headers.
     */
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
                    ondcAPIService.getOrdersDev(
                        pageSize = pageSize ?: 10,
                        nextPageToken = previousPageInfo?.nextPageToken
                    )
                } else {
                    ondcAPIService.getOrders(
                        pageSize = pageSize ?: 10,
                        nextPageToken = previousPageInfo?.nextPageToken
                    )
                }
            // Headers are saved before the status check, but only the valid-status branch reads
            // them.
            cachedHeader = response.headers()
            when (response.code()) {
                in validResponseCodes -> {
                    // A missing body throws NullPointerException, which the Throwable catch below
                    // logs as a MappingException and turns into a FATAL failure.
                    val body = response.body()!!
                    val headers =
                        requireNotNull(cachedHeader) { "Headers must not be null." }
                    Success(
                        data = TokenPageResult(
                            data = OndcOrdersResponseMapper.map(body),
                            pageInfo = TokenPaginationHeaderMapper.map(
                                previousPageInfo,
                                headers
                            )
                        )
                    )
                }

                // These server errors are not reported via onApiFailure.
                in 502..511 -> {
                    // For example, a 503 ends here as FATAL without any log. A 500 or 501 falls
                    // outside the range and reaches the else branch, where it is logged before
                    // FATAL is returned.
                    Failure(FailureType.FATAL)
                }

                else -> {
                    onApiFailure(response.code(), response)
                    Failure(FailureType.FATAL)
                }
            }
        } catch (e: IOException) {
            // Network failures such as a timeout or a dropped connection map to RETRY, the only
            // retryable outcome in this method.
            Failure(FailureType.RETRY)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so the coroutine actually stops. This catch must stay ahead
            // of the Throwable catch, which would otherwise swallow it.
            throw e
        } catch (e: Throwable) {
            // Anything else, including mapper errors and the null-body case, is logged once as a
            // MappingException and reported as FATAL.
            Timber.e(MappingException(e))
            Failure(FailureType.FATAL)
        }
    }

    /**
     * Follows the same flow as getOrdersRequest without paging or headers. A 200 body is mapped
     * with OndcProductResponseMapper, 502 to 511 fail without a log, other statuses are reported
     * and fail, and I/O errors map to RETRY.
     */
    private suspend fun getProductRequest(
        validResponseCodes: List<Int>,
        onApiFailure: (Int, Response<*>) -> Unit,
        id: String
    ): Resource<OndcProduct> {
        return try {
            val response =
                if (isAlpha) {
                    ondcAPIService.getProductDev(productId = id)
                } else {
                    ondcAPIService.getProduct(productId = id)
                }
            when (response.code()) {
                in validResponseCodes -> {
                    // A 200 response without a body throws here and ends in the Throwable catch as
                    // FATAL.
                    val body = response.body()!!
                    Success(
                        data = OndcProductResponseMapper.map(body)
                    )
                }

                // These server errors are not reported via onApiFailure.
                in 502..511 -> {
                    Failure(FailureType.FATAL)
                }

                else -> {
                    onApiFailure(response.code(), response)
                    Failure(FailureType.FATAL)
                }
            }
        } catch (e: IOException) {
            Failure(FailureType.RETRY)
        } catch (e: CancellationException) {
            // Rethrown for the same reason as in getOrdersRequest, and it must likewise precede
            // the Throwable catch.
            throw e
        } catch (e: Throwable) {
            Timber.e(MappingException(e))
            Failure(FailureType.FATAL)
        }
    }

    /**
     * Logs an unexpected status as ApiException with the message read from the error body.
     */
    private fun emitFailure(code: Int, response: Response<*>) {
        Timber.e(ApiException(status = code, message = OndcApiErrorResponseMapper.tryMapToErrorMessage(code, response)))
    }

    companion object {
        /**
         * HTTP_OK is the single valid status that every network call in this class passes.
         * HTTP_CONFLICT is read only by requestSelectOrder, where a 409 response carries a
         * selection failure body.
         */
        private const val HTTP_OK = 200
        private const val HTTP_CONFLICT = 409
    }
}
