/*
 * Passes query and limit straight to the repository and returns its Flow; invoke does not suspend,
 * so it switches no dispatcher.
 */
package com.lanrotro.plantix.domain.ondc.usecase.discovery

import com.lanrotro.plantix.domain.ondc.OndcRepository
import kotlinx.coroutines.flow.Flow
import javax.inject.Inject

class GetRecentProductSearchQueriesUseCase @Inject constructor(private val repository: OndcRepository) {

    operator fun invoke(query: String?, limit: Int): Flow<List<String>> {
        return repository.getRecentSearchQueries(query, limit)
    }
}
