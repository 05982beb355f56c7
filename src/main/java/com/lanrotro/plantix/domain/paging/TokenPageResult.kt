package com.lanrotro.plantix.domain.paging

/**
 * One page of a token paged list, with what is needed to load the pages around it.
 */
data class TokenPageResult<T>(
    val data: T,
    val pageInfo: PageInfo,
) {
    /**
     * The next page is loaded with nextPageToken; a null token means there is no next page.
     */
    data class PageInfo(
        val collectionTotalCount: Int,
        val prevPageInfo: PageInfo?,
        val nextPageToken: String?,
    )
}
