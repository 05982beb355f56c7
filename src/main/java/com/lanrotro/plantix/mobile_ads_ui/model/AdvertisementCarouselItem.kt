/*
 * Wraps one standard ad item and exposes its id, read once at construction.
 */
package com.lanrotro.plantix.mobile_ads_ui.model

import com.lanrotro.plantix.domain.advertisement.AdItem

data class AdvertisementCarouselItem(
    val adItem: AdItem.Standard
) {
    val id = adItem.id
}
