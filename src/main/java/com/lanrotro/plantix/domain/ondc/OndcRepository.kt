/*
 * Declares the data operations for ONDC shopping: product search and lookup, delivery addresses,
 * order selection and confirmation, issue handling, order history, and recent searches and views.
 * Most suspend calls return a Resource wrapper. The address, search-query and recently-viewed
 * write calls return plain values or Unit. Ongoing data comes as Flow streams: addresses, recent
 * queries, recently viewed products and image upload progress. Search and order listing page
 * through TokenPageResult.PageInfo.
 */
package com.lanrotro.plantix.domain.ondc

import android.net.Uri
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.paging.TokenPageResult
import kotlinx.coroutines.flow.Flow

interface OndcRepository {
    /**
     * query, category and pageInfo may each be null; pageInfo has the type carried inside an
     * earlier TokenPageResult.
     */
    suspend fun searchProducts(
        query: String?,
        category: OndcProductCategory?,
        latitude: Double,
        longitude: Double,
        pageInfo: TokenPageResult.PageInfo?
    ): Resource<TokenPageResult<List<OndcProductMinimal>>>
    suspend fun getProduct(id: String): Resource<OndcProduct>
    /**
     * The stream's element is nullable, so collectors must handle a null address.
     */
    fun getSelectedUserAddress(): Flow<OndcUserAddress?>
    /**
     * Returns a nullable address directly rather than wrapping it in a Resource.
     */
    suspend fun getUserAddress(id: Int): OndcUserAddress?
    fun getUserAddresses(): Flow<List<OndcUserAddress>>
    suspend fun selectUserAddress(id: Int)
    suspend fun addUserAddress(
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
    )
    /**
     * Unlike addUserAddress, this takes no isSelected flag, so selection only changes through
     * selectUserAddress.
     */
    suspend fun updateUserAddress(
        id: Int,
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
    )
    suspend fun deleteAllUserAddresses()
    /**
     * Yields an OndcOrderSelectResult, whereas confirmOrder yields only Unit on success.
     */
    suspend fun selectOrder(selection: OndcOrderSelection): Resource<OndcOrderSelectResult>
    suspend fun confirmOrder(orderConfirmation: OndcOrderConfirmation): Resource<Unit>
    suspend fun closeIssue(issueId: String): Resource<Unit>
    suspend fun escalateIssue(issueId: String, note: String): Resource<Unit>
    suspend fun rateIssueSupport(issueId: String, rating: OndcIssueSupportRating): Resource<Unit>
    suspend fun createIssueInfoRequestClientResponse(
        issueId: String,
        infoRequestId: String,
        message: String,
        attachmentUrls: List<String>
    ): Resource<Unit>
    /**
     * Succeeds with a String, unlike the other issue calls, which return Unit.
     */
    suspend fun createIssue(issueData: OndcIssueData): Resource<String>
    /**
     * Non-suspending: upload state arrives as Flow emissions of Resource rather than as one return
     * value.
     */
    fun uploadIssueImage(issueId: String, fileName: String, uri: Uri): Flow<Resource<ImageUpload>>
    suspend fun getIssues(): Resource<List<OndcIssue>>
    suspend fun getIssue(issueId: String): Resource<OndcIssue>
    /**
     * Both parameters default to null, so a bare getOrders() call passes no page size and no prior
     * page info.
     */
    suspend fun getOrders(pageSize: Int? = null, previousPageInfo: TokenPageResult.PageInfo? = null): Resource<TokenPageResult<List<OndcOrder>>>
    suspend fun getOrder(orderId: String): Resource<OndcOrder>
    suspend fun storeSearchQuery(query: String)
    /**
     * The query argument is nullable; limit bounds how many queries are returned.
     */
    fun getRecentSearchQueries(query: String?, limit: Int): Flow<List<String>>
    suspend fun setProductAsRecentlyViewed(product: OndcProduct)
    /**
     * The results are bounded by a count limit and by a maximum age in milliseconds.
     */
    fun getRecentlyViewedProducts(limit: Int, maxAgeMillis: Long): Flow<List<OndcRecentlyViewedProduct>>
}
