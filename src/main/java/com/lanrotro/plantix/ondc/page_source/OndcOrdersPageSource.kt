/*
 * Feeds order pages into Android Paging by calling the supplied suspend fetcher with the current
 * PageInfo key and mapping its Resource result to a page, an error or an empty end page. A null
 * key means the first load, and that load's successful PageInfo is handed to onFirstPageResult
 * before the page is returned.
 */
package com.lanrotro.plantix.ondc.page_source

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.ondc.OndcOrder
import com.lanrotro.plantix.domain.paging.TokenPageResult
import com.lanrotro.plantix.domain.paging.TokenPageResult.PageInfo

class OndcOrdersPageSource(
    private val getOrders: suspend (PageInfo?) -> Resource<TokenPageResult<List<OndcOrder>>>?,
    private val onFirstPageResult: (PageInfo) -> Unit = {},
) : PagingSource<PageInfo, OndcOrder>() {
    override suspend fun load(params: LoadParams<PageInfo>): LoadResult<PageInfo, OndcOrder> {
        // A null key identifies the first load, which alone reports failures and triggers the
        // callback.
        val isInitialCall = params.key == null
        return when (val result = getOrders(params.key)) {
            null -> EMPTY_PAGE
            is Loading -> error("Loading state not expected here.")
            // Only a failing first page is reported as an error; later pages end the list.
            is Failure -> if (isInitialCall) {
                LoadResult.Error(PageResourceFailure(result.failureType))
            } else {
                EMPTY_PAGE
            }

            is Success -> {
                val pageInfo = result.data.pageInfo
                if (isInitialCall) {
                    onFirstPageResult(result.data.pageInfo)
                }
                // The PageInfo itself is reused as the next key while it has a next token; without
                // one nextKey is null and appending stops.
                val nextPageInfo = pageInfo.takeIf {
                    it.nextPageToken != null
                }
                LoadResult.Page<PageInfo, OndcOrder>(
                    data = result.data.data,
                    prevKey = pageInfo.prevPageInfo,
                    nextKey = nextPageInfo,
                )
            }
        }
    }

    // Returning null makes every refresh start again from the first page.
    override fun getRefreshKey(state: PagingState<PageInfo, OndcOrder>): PageInfo? {
        return null
    }

    private companion object {
        val EMPTY_PAGE: LoadResult<PageInfo, OndcOrder> = LoadResult.Page(
            emptyList(),
            null,
            null
        )
    }
}
