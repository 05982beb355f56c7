/*
 * Returns the ONDC home screen marketing banners, which is always an empty list.
 */
package com.lanrotro.plantix.domain.ondc.usecase

import com.lanrotro.plantix.domain.ondc.OndcMarketingBanner
import javax.inject.Inject

class GetOndcHomeMarketingBannersUseCase @Inject constructor() {

    operator fun invoke(): List<OndcMarketingBanner> {
        return emptyList()
    }
}
