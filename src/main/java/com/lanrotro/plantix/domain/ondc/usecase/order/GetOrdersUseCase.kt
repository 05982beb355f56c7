/*
 * Fetches one page of orders at a time from the repository, using token-based paging, with the
 * call run on a coroutine dispatcher.
 */
package com.lanrotro.plantix.domain.ondc.usecase.order

import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.ondc.OndcOrder
import com.lanrotro.plantix.domain.ondc.OndcRepository
import com.lanrotro.plantix.domain.paging.TokenPageResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import javax.inject.Inject

class GetOrdersUseCase(
    private val repository: OndcRepository,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default,
) {
    @Inject constructor(repository: OndcRepository) : this(repository, Dispatchers.Default)

    /**
     * The PageInfo from the previous result is forwarded unchanged, so a caller walks pages by
     * passing back what the last page returned; how null is treated is up to the repository.
     */
    suspend operator fun invoke(previousPageInfo: TokenPageResult.PageInfo?): Resource<TokenPageResult<List<OndcOrder>>> = withContext(dispatcher) {
        repository.getOrders(previousPageInfo = previousPageInfo)
    }
}
