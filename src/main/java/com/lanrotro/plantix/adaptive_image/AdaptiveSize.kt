package com.lanrotro.plantix.adaptive_image

/** Image widths asked of an adaptive URL, in pixels. */
enum class AdaptiveSize(val pixels: Int) {
    THUMB(200),
    SD(600),
    HD(1000),
}
