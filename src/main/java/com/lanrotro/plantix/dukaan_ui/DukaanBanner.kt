package com.lanrotro.plantix.dukaan_ui

/**
 * The banners DukaanBannerPagerView shows. The tree names no banner and nothing sets any, so it has
 * no entries yet.
 */
enum class DukaanBanner
