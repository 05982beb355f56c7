/*
 * Returns the repository's Flow of recently viewed products, passing limit and since through
 * unchanged; unlike the suspending use cases, it makes no dispatcher switch.
 */
package com.lanrotro.plantix.domain.ondc.usecase.discovery

import com.lanrotro.plantix.domain.ondc.OndcRecentlyViewedProduct
import com.lanrotro.plantix.domain.ondc.OndcRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class GetRecentlyViewedProductsUseCase @Inject constructor(
    private val repository: OndcRepository
) {

    operator fun invoke(limit: Int, since: Long): Flow<List<OndcRecentlyViewedProduct>> {
        return repository.getRecentlyViewedProducts(limit, since)
    }
}
