package com.lanrotro.plantix.domain.dukaan

/**
 * Where a product video is hosted; the videos are YouTube videos.
 */
enum class DukaanProductVideoType {
    YOUTUBE,
}
