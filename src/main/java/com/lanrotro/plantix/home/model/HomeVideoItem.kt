/*
 * Home list entry holding promoted product carousel items. It has a view type but no diff
 * comparison.
 */
package com.lanrotro.plantix.home.model

import com.lanrotro.plantix.dukaan_ui.model.DukaanPromotedProductCarouselItem

data class HomeVideoItem(val videos: List<DukaanPromotedProductCarouselItem>) : HomeItem {
    override val viewType: Int = 10

}
