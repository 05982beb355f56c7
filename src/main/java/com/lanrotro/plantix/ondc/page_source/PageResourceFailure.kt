/*
 * Wraps a FailureType so Paging can carry it as a LoadResult.Error.
 */
package com.lanrotro.plantix.ondc.page_source

import com.lanrotro.plantix.domain.FailureType

class PageResourceFailure(val failureType: FailureType) : Exception()
