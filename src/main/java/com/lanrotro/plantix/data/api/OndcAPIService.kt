/*
 * Declares the Retrofit calls for the shop backend: fetching and searching items, listing and
 * reading orders, selecting and confirming orders, and creating, answering, closing, rating and
 * escalating issues. Every method is a suspend function that returns Retrofit's Response, so an
 * HTTP error status comes back as a value the caller must check with isSuccessful rather than as
 * an exception. Each URL is absolute, which makes Retrofit ignore the base URL the instance was
 * built with. Every method puts an AuthorizationType on its OkHttp request through @Tag, FIREBASE
 * unless the caller passes another, where interceptor code can read it by that class. The second
 * half repeats all thirteen endpoints against a dev host with the same paths and parameters.
 */
package com.lanrotro.plantix.data.api

import com.lanrotro.plantix.data.api.models.ondc.request.OndcIssueEscalateRequest
import com.lanrotro.plantix.data.api.models.ondc.request.OndcIssueInfoAnswerRequest
import com.lanrotro.plantix.data.api.models.ondc.request.OndcIssueRatingRequest
import com.lanrotro.plantix.data.api.models.ondc.request.OndcIssueRequest
import com.lanrotro.plantix.data.api.models.ondc.request.OndcOrderConfirmationRequest
import com.lanrotro.plantix.data.api.models.ondc.request.OndcOrderRequest
import com.lanrotro.plantix.data.api.models.ondc.response.OndcIssueIdResponse
import com.lanrotro.plantix.data.api.models.ondc.response.OndcIssuesResponse
import com.lanrotro.plantix.data.api.models.ondc.response.OndcOrderSuccessSelectResponse
import com.lanrotro.plantix.data.api.models.ondc.response.OndcOrdersResponse
import com.lanrotro.plantix.data.api.models.ondc.response.OndcProductResponse
import com.lanrotro.plantix.data.api.models.ondc.response.OndcProductSearchResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Tag

interface OndcAPIService {

    /**
     * The tag is the first parameter and the parameters after it have no defaults, so a caller who
     * wants the FIREBASE default must pass the rest by name, for example getProduct(productId =
     * id).
     */
    @GET("https://shop.backend.example/client/v1/items/{id}")
    suspend fun getProduct(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Path("id") productId: String
    ): Response<OndcProductResponse>

    /**
     * Both paging parameters are nullable, and Retrofit leaves a query parameter out when its
     * value is null, so passing null for both sends a bare /orders request with no page size or
     * token.
     */
    @GET("https://shop.backend.example/client/v1/orders")
    suspend fun getOrders(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Query("page_size") pageSize: Int?,
        @Query("next_page_token") nextPageToken: String?,
    ): Response<OndcOrdersResponse>

    /**
     * Unlike getOrders, this call takes no page size or token, so the issue list is whatever a
     * single response returns.
     */
    @GET("https://shop.backend.example/client/v1/issues")
    suspend fun getIssues(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE
    ): Response<OndcIssuesResponse>

    /**
     * lat and lon are non-null and always sent, while search, category, token and page size are
     * dropped from the query when null. Because lat and lon follow defaulted parameters, callers
     * pass them by name. Example: category = "seeds", lat = 12.9, lon = 77.6 and every other value
     * null gives ?category=seeds&lat=12.9&lon=77.6.
     */
    @GET("https://shop.backend.example/client/v1/items")
    suspend fun searchProducts(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Query("search_query") search: String? = null,
        @Query("category") category: String? = null,
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("next_page_token") nextPageToken: String?,
        @Query("page_size") pageSize: Int? = null,
    ): Response<OndcProductSearchResponse>

    /**
     * Retrofit URL-encodes path values, so an id that contains a slash stays one segment. A single
     * order is decoded as the nested OrderResponse type, not as the OndcOrdersResponse wrapper.
     */
    @GET("https://shop.backend.example/client/v1/orders/{id}")
    suspend fun getOrder(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Path("id") orderId: String
    ): Response<OndcOrdersResponse.OrderResponse>

    @GET("https://shop.backend.example/client/v1/issues/{id}")
    suspend fun getIssue(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Path("id") issueId: String
    ): Response<OndcIssuesResponse.IssueResponse>

    /**
     * The response is OndcIssueIdResponse, not the full issue. The issue calls below find an
     * existing issue through the issue_id path segment.
     */
    @POST("https://shop.backend.example/client/v1/issues")
    suspend fun createIssue(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Body request: OndcIssueRequest
    ): Response<OndcIssueIdResponse>

    /**
     * With Response<Unit> no success body is read, so the caller learns the outcome only from the
     * status code. Nothing in this interface makes selectOrder run before confirmOrder.
     */
    @POST("https://shop.backend.example/client/v1/confirm")
    suspend fun confirmOrder(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Body request: OndcOrderConfirmationRequest,
    ): Response<Unit>

    @POST("https://shop.backend.example/client/v1/select")
    suspend fun selectOrder(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Body request: OndcOrderRequest
    ): Response<OndcOrderSuccessSelectResponse>

    /**
     * Two path segments pick the target: the issue, then the information request inside it. The
     * answer itself goes in the body.
     */
    @POST("https://shop.backend.example/client/v1/issues/{issue_id}/information_requests/{request_id}")
    suspend fun sendIssueInfoClientAnswer(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Path("issue_id") issueId: String,
        @Path("request_id") requestId: String,
        @Body request: OndcIssueInfoAnswerRequest,
    ): Response<Unit>

    /**
     * Closing sends no body; the issue id in the path is the only input.
     */
    @POST("https://shop.backend.example/client/v1/issues/{issue_id}/close")
    suspend fun closeIssue(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Path("issue_id") issueId: String,
    ): Response<Unit>

    /**
     * The rating is posted as a typed body, and no response body is read.
     */
    @POST("https://shop.backend.example/client/v1/issues/{issue_id}/rate")
    suspend fun rateIssueSupport(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Path("issue_id") issueId: String,
        @Body request: OndcIssueRatingRequest,
    ): Response<Unit>

    /**
     * Like rating, escalation posts a typed body and reads only the status.
     */
    @POST("https://shop.backend.example/client/v1/issues/{issue_id}/escalate")
    suspend fun escalateIssue(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Path("issue_id") issueId: String,
        @Body request: OndcIssueEscalateRequest,
    ): Response<Unit>

    //-----------------------//
    //--DEV-----------------//
    //-----------------------//

    @GET("https://shop.dev.backend.example/client/v1/items/{id}")
    suspend fun getProductDev(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Path("id") productId: String
    ): Response<OndcProductResponse>

    /**
     * In this dev section each method matches the production method whose name lacks the Dev
     * suffix, and only the host differs. A change to a path, parameter or return type on one side
     * has to be repeated on the other.
     */
    @GET("https://shop.dev.backend.example/client/v1/orders")
    suspend fun getOrdersDev(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Query("page_size") pageSize: Int?,
        @Query("next_page_token") nextPageToken: String?,
    ): Response<OndcOrdersResponse>

    @GET("https://shop.dev.backend.example/client/v1/issues")
    suspend fun getIssuesDev(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE
    ): Response<OndcIssuesResponse>

    /**
     * This uses the same query rules as searchProducts: any null search, category, token or page
     * size is left out of the URL.
     */
    @GET("https://shop.dev.backend.example/client/v1/items")
    suspend fun searchProductsDev(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Query("search_query") search: String? = null,
        @Query("category") category: String? = null,
        @Query("lat") lat: Double,
        @Query("lon") lon: Double,
        @Query("next_page_token") nextPageToken: String?,
        @Query("page_size") pageSize: Int? = null,
    ): Response<OndcProductSearchResponse>

    @GET("https://shop.dev.backend.example/client/v1/orders/{id}")
    suspend fun getOrderDev(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Path("id") orderId: String
    ): Response<OndcOrdersResponse.OrderResponse>

    @GET("https://shop.dev.backend.example/client/v1/issues/{id}")
    suspend fun getIssueDev(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Path("id") issueId: String
    ): Response<OndcIssuesResponse.IssueResponse>

    @POST("https://shop.dev.backend.example/client/v1/issues")
    suspend fun createIssueDev(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Body request: OndcIssueRequest
    ): Response<OndcIssueIdResponse>

    @POST("https://shop.dev.backend.example/client/v1/confirm")
    suspend fun confirmOrderDev(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Body request: OndcOrderConfirmationRequest,
    ): Response<Unit>

    @POST("https://shop.dev.backend.example/client/v1/select")
    suspend fun selectOrderDev(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Body request: OndcOrderRequest
    ): Response<OndcOrderSuccessSelectResponse>

    @POST("https://shop.dev.backend.example/client/v1/issues/{issue_id}/information_requests/{request_id}")
    suspend fun sendIssueInfoClientAnswerDev(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Path("issue_id") issueId: String,
        @Path("request_id") requestId: String,
        @Body request: OndcIssueInfoAnswerRequest,
    ): Response<Unit>

    @POST("https://shop.dev.backend.example/client/v1/issues/{issue_id}/close")
    suspend fun closeIssueDev(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Path("issue_id") issueId: String,
    ): Response<Unit>

    @POST("https://shop.dev.backend.example/client/v1/issues/{issue_id}/rate")
    suspend fun rateIssueSupportDev(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Path("issue_id") issueId: String,
        @Body request: OndcIssueRatingRequest,
    ): Response<Unit>

    @POST("https://shop.dev.backend.example/client/v1/issues/{issue_id}/escalate")
    suspend fun escalateIssueDev(
        @Tag type: AuthorizationType = AuthorizationType.FIREBASE,
        @Path("issue_id") issueId: String,
        @Body request: OndcIssueEscalateRequest,
    ): Response<Unit>

}
