/*
 * Runs a product search near a location for an optional text query on the class's dispatcher. It
 * returns one token-paged list of minimal products inside a Resource.
 */
package com.lanrotro.plantix.domain.ondc.usecase.discovery

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.ondc.OndcProductMinimal
import com.lanrotro.plantix.domain.ondc.OndcRepository
import com.lanrotro.plantix.domain.paging.TokenPageResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class SearchProductsUseCase(
    private val repository: OndcRepository,
    private val dispatcher: CoroutineDispatcher
) {

    @Inject constructor(repository: OndcRepository) : this(repository, Dispatchers.Default)

    /**
     * Unlike the category use case, previousPageInfo defaults to null here, so callers may leave
     * it out.
     */
    suspend operator fun invoke(
        query: String?,
        latitude: Double,
        longitude: Double,
        previousPageInfo: TokenPageResult.PageInfo? = null
    ): Resource<TokenPageResult<List<OndcProductMinimal>>> {
        return withContext(dispatcher) {
            // category is null, so this is the text side of the call that the category use case
            // makes with query null; query may itself be null.
            repository.searchProducts(
                query = query,
                category = null,
                latitude = latitude,
                longitude = longitude,
                pageInfo = previousPageInfo
            )
        }
    }
}
