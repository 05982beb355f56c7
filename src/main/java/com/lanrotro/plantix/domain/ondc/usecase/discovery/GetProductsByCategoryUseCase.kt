/*
 * Loads one page of products in a category near a location by calling the repository's product
 * search with no text query, switched onto the class's dispatcher. The page info the caller passes
 * in goes straight to the repository as pageInfo.
 */
package com.lanrotro.plantix.domain.ondc.usecase.discovery

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.ondc.OndcProductCategory
import com.lanrotro.plantix.domain.ondc.OndcProductMinimal
import com.lanrotro.plantix.domain.ondc.OndcRepository
import com.lanrotro.plantix.domain.paging.TokenPageResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class GetProductsByCategoryUseCase(
    private val repository: OndcRepository,
    private val dispatcher: CoroutineDispatcher
) {

    @Inject constructor(repository: OndcRepository) : this(repository, Dispatchers.Default)

    /**
     * previousPageInfo has no default here, so each caller must state it, even when it is null.
     */
    suspend operator fun invoke(
        category: OndcProductCategory,
        latitude: Double,
        longitude: Double,
        previousPageInfo: TokenPageResult.PageInfo?
    ): Resource<TokenPageResult<List<OndcProductMinimal>>> {
        return withContext(dispatcher) {
            // This is the same searchProducts call that text search makes, with query null and
            // category as the only filter.
            repository.searchProducts(
                query = null,
                category = category,
                latitude = latitude,
                longitude = longitude,
                pageInfo = previousPageInfo
            )
        }
    }
}
