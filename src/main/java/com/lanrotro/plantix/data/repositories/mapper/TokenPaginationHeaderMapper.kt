/*
 * Reads paging metadata from response headers on a dispatcher and builds a PageInfo that keeps the
 * previous page info as given. Missing, negative or contradictory values are rejected.
 */
package com.lanrotro.plantix.data.repositories.mapper

import com.lanrotro.plantix.domain.paging.TokenPageResult
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Headers

internal object TokenPaginationHeaderMapper {

    internal suspend fun map(
        previousPageInfo: TokenPageResult.PageInfo?,
        headers: Headers,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
    ): TokenPageResult.PageInfo = withContext(dispatcher) {
        // A missing or non-numeric header, such as "abc", throws; "12" gives 12.
        val totalCount = headers["x-total-count"]?.toIntOrNull()
            ?: throw IllegalArgumentException("No 'x-total-count' in headers found.")
        if (totalCount < 0) {
            throw IllegalArgumentException("x-total-count must not be negative.")
        }

        // A blank token counts as no next page.
        val nextPageToken = headers["x-next-page-token"]?.takeIf { it.isNotBlank() }
        // Negative counts were already rejected, so only a zero count reaches this check; a zero
        // count together with a non-blank token throws.
        if (totalCount <= 0 && nextPageToken != null) {
            throw IllegalArgumentException("Received x-next-page-token even though total count is zero.")
        }
        TokenPageResult.PageInfo(
            collectionTotalCount = totalCount,
            prevPageInfo = previousPageInfo,
            nextPageToken = nextPageToken,
        )
    }
}
