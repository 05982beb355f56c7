package com.lanrotro.plantix.core.dukaan

/**
 * Settings of the shop.
 */
object DukaanConfig {
    /** The places where promoted product videos are shown. */
    enum class PromotedVideosLocation {
        MAIN_HOME_SCREEN,
    }
}
