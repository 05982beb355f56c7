/*
 * Fetches one page of products in a category that are sold near a coordinate. The repository's
 * PageResult is returned wrapped in a Resource, and the call runs on a dispatcher that is
 * Dispatchers.Default unless another is given.
 */
package com.lanrotro.plantix.domain.dukaan.usecase

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory
import com.lanrotro.plantix.domain.dukaan.DukaanProductSoldNearby
import com.lanrotro.plantix.domain.dukaan.DukaanRepository
import com.lanrotro.plantix.domain.dukaan.PageResult
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class GetProductsInCategoryNearbyPageUseCase(
    private val dukaanRepository: DukaanRepository,
    private val dispatcher: CoroutineDispatcher,
)  {

    /**
     * Injected constructor; it supplies Dispatchers.Default as the dispatcher.
     */
    @Inject constructor(dukaanRepository: DukaanRepository) : this(dukaanRepository, Dispatchers.Default)

    /**
     * page and pageSize are forwarded without validation, so their numbering base and limits are
     * whatever getNearbyProductsByCategory accepts. Each call returns a single page, and callers
     * drive paging by calling again with another page value.
     */
    suspend operator fun invoke(
        latitude: Double,
        longitude: Double,
        category: DukaanProductCategory,
        page: Int,
        pageSize: Int,
    ): Resource<PageResult<List<DukaanProductSoldNearby>>> {
        return withContext(dispatcher) {
            // Named arguments guard against swapping latitude and longitude, since both are Double
            // and a positional mix-up would still compile.
            dukaanRepository.getNearbyProductsByCategory(
                latitude = latitude,
                longitude = longitude,
                category = category,
                page = page,
                pageSize = pageSize
            )
        }
    }
}
