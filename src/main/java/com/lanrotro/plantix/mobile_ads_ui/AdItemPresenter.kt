/*
 * Contract for a view that presents an ad item and reports changes in whether the ad is visible.
 */
package com.lanrotro.plantix.mobile_ads_ui

import com.lanrotro.plantix.domain.advertisement.AdItem

interface AdItemPresenter {

    val isAdVisible: Boolean
    val adItem: AdItem?

    fun interface AdItemVisibilityObserver {
        fun onAdItemVisibilityChanged(presenter: AdItemPresenter)
    }
}
