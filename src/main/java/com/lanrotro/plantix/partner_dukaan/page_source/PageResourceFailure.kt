/*
 * An exception carrying a FailureType, so that a paging LoadResult.Error can report it.
 */
package com.lanrotro.plantix.partner_dukaan.page_source

import com.lanrotro.plantix.domain.FailureType

class PageResourceFailure(val failureType: FailureType) : Exception()
