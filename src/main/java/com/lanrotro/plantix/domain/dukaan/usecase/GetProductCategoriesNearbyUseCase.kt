/*
 * Sends one nearby-products request per category and gathers the non-empty first pages into a map
 * in category order.
 */
package com.lanrotro.plantix.domain.dukaan.usecase

import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory
import com.lanrotro.plantix.domain.dukaan.DukaanProductSoldNearby
import com.lanrotro.plantix.domain.dukaan.DukaanRepository
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * The first page of products sold near the point for each category, in the categories' order; categories with no
 * product nearby are left out. A failure of any category fails the whole.
 */
class GetProductCategoriesNearbyUseCase @Inject constructor(
    private val dukaanRepository: DukaanRepository,
) {
    suspend operator fun invoke(
        latitude: Double,
        longitude: Double,
    ): Resource<Map<DukaanProductCategory, List<DukaanProductSoldNearby>>> = coroutineScope {
        // All the requests run at once inside coroutineScope, and awaitAll returns their results
        // in entries order.
        val pages = DukaanProductCategory.entries.map { category ->
            async { category to dukaanRepository.getNearbyProductsByCategory(latitude, longitude, category, 1, PAGE_SIZE) }
        }.awaitAll()
        // A LinkedHashMap keeps insertion order, so the map follows the enum's declaration order.
        val categories = LinkedHashMap<DukaanProductCategory, List<DukaanProductSoldNearby>>()
        for ((category, page) in pages) {
            // The first Failure in entries order is returned even when a later category failed
            // too, and the pages already loaded are dropped.
            when (page) {
                is Failure -> return@coroutineScope Failure(page.failureType)
                is Loading -> error("Loading not expected here.")
                is Success -> if (page.data.data.isNotEmpty()) categories[category] = page.data.data
            }
        }
        // When every category comes back empty, the result is a Success with an empty map, not a
        // failure.
        Success(categories)
    }

    private companion object {
        /**
         * Only page 1 is asked for, with at most ten products per category.
         */
        const val PAGE_SIZE = 10
    }
}
