/*
 * Pairs one page of data with the surrounding page numbers and the collection's total item count;
 * the previous and next numbers are nullable.
 */
package com.lanrotro.plantix.domain.dukaan

interface PageResult<T> {
    val pageInfo: PageInfo
    val data: T

    data class PageInfo(
        val firstPageNumber: Int,
        val prevPageNumber: Int?,
        val pageNumber: Int,
        val nextPageNumber: Int?,
        val lastPageNumber: Int,
        val collectionTotalCount: Int
    )
}
