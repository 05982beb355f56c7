/*
 * Loads pages of products in one category that are sold near the stored location, for the Paging
 * library. Each load reads the location from LocationStorage and calls the use case with the
 * requested page number and load size. It then turns the use case's Failure or Success into a
 * Paging LoadResult, using the page numbers the use case reports back as the page keys. Paging
 * calls getRefreshKey to choose the page where a refreshed list restarts.
 */
package com.lanrotro.plantix.partner_dukaan.page_source

import androidx.paging.PagingSource
import androidx.paging.PagingState
import com.lanrotro.plantix.domain.Failure
import com.lanrotro.plantix.domain.FailureType
import com.lanrotro.plantix.domain.Loading
import com.lanrotro.plantix.domain.Success
import com.lanrotro.plantix.domain.dukaan.DukaanProductCategory
import com.lanrotro.plantix.domain.dukaan.DukaanProductSoldNearby
import com.lanrotro.plantix.domain.dukaan.usecase.GetProductsInCategoryNearbyPageUseCase
import com.lanrotro.plantix.location.LocationStorage

class DukaanProductsNearbyPageSource(
    private val getProductsInCategoryPage: GetProductsInCategoryNearbyPageUseCase,
    private val category: DukaanProductCategory,
    private val locationStorage: LocationStorage
) : PagingSource<Int, DukaanProductSoldNearby>() {

    override fun getRefreshKey(state: PagingState<Int, DukaanProductSoldNearby>): Int? {
        // With no anchor this returns null, which load then treats as page 1.
        val anchorPosition = state.anchorPosition ?: return null
        val closestPage = state.closestPageToPosition(anchorPosition)
        // Derives the refresh key from the page nearest the anchor. With prevKey 2 the result is
        // 3, and for a first page with no prevKey but nextKey 2 it is 1.
        return (closestPage?.prevKey?.plus(1)
            ?: closestPage?.nextKey?.minus(1))
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, DukaanProductSoldNearby> {
        // Without a stored location no request is made, and the load fails at once with a FATAL
        // failure.
        val location = locationStorage.getLocation() ?: return LoadResult.Error(PageResourceFailure(
            FailureType.FATAL
        ))
        // The initial load has no key, so page numbering starts at 1.
        val page = params.key ?: 1
        val pageResult = getProductsInCategoryPage(
            latitude = location.latitude,
            longitude = location.longitude,
            category = category,
            page = page,
            pageSize = params.loadSize
        )
        return when (pageResult) {
            is Loading -> error("Loading state not expected here.")
            is Failure -> {
                // Only a failing first page is reported; later pages just end the list.
                if (page == 1) {
                    LoadResult.Error(PageResourceFailure(pageResult.failureType))
                } else {
                    LoadResult.Page(
                        data = listOf(),
                        prevKey = null,
                        nextKey = null
                    )
                }
            }
            is Success -> {
                // A null nextPageNumber or prevPageNumber tells Paging there is nothing more to
                // load in that direction.
                val pageInfo = pageResult.data.pageInfo
                LoadResult.Page(
                    data = pageResult.data.data,
                    prevKey = pageInfo.prevPageNumber,
                    nextKey = pageInfo.nextPageNumber
                )
            }
        }
    }
}
