/*
 * Maps results of the supplied suspend product fetcher into Android Paging pages, keyed by the
 * PageInfo each response carries. The first load uses a null key. If it succeeds, its PageInfo
 * goes to onFirstPageResult; if it fails, the failure becomes a PageResourceFailure error. Null
 * results yield an empty page with no keys.
 */
package com.lanrotro.plantix.ondc.page_source

import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Resource
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.ondc.OndcProductMinimal
import com.lanrotro.plantix.domain.paging.TokenPageResult
import com.lanrotro.plantix.domain.paging.TokenPageResult.PageInfo

class OndcProductPageSource(
    private val getProducts: suspend (PageInfo?) -> Resource<TokenPageResult<List<OndcProductMinimal>>>?,
    private val onFirstPageResult: (PageInfo) -> Unit
) : PagingSource<PageInfo, OndcProductMinimal>() {
    override suspend fun load(params: LoadParams<PageInfo>): LoadResult<PageInfo, OndcProductMinimal> {
        val isInitialCall = params.key == null
        return when (val result = getProducts(params.key)) {
            // A null resource ends paging with an empty page and no neighbouring keys.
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
                // For example, a PageInfo whose nextPageToken is null gives nextKey null, so no
                // further page is requested.
                val nextPageInfo = pageInfo.takeIf {
                    it.nextPageToken != null
                }
                LoadResult.Page(
                    data = result.data.data,
                    prevKey = pageInfo.prevPageInfo,
                    nextKey = nextPageInfo,
                )
            }
        }
    }

    /**
     * No refresh key is computed, so invalidation reloads from a null key as a first load.
     */
    override fun getRefreshKey(state: PagingState<PageInfo, OndcProductMinimal>): PageInfo? {
        return null
    }

    private companion object {
        val EMPTY_PAGE: LoadResult<PageInfo, OndcProductMinimal> = LoadResult.Page(
            emptyList(),
            null,
            null
        )
    }
}
