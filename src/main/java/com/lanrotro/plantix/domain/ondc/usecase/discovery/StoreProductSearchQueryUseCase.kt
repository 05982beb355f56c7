/*
 * Saves a search query through the repository on the class's dispatcher, but only when the query
 * is not blank.
 */
package com.lanrotro.plantix.domain.ondc.usecase.discovery

import com.lanrotro.plantix.domain.ondc.OndcRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class StoreProductSearchQueryUseCase(
    private val repository: OndcRepository,
    private val dispatcher: CoroutineDispatcher
) {

    @Inject constructor(repository: OndcRepository) : this(repository, Dispatchers.Default)

    suspend operator fun invoke(query: String) {
        return withContext(dispatcher) {
            // For blank input such as "" or "   ", storeSearchQuery is never called; non-blank
            // text such as " rice " is passed on as given, without trimming.
            if (query.isNotBlank()) {
                repository.storeSearchQuery(query)
            }
        }
    }
}
