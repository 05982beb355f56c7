/*
 * Describes a product video with its length, optional title and label, URL, thumbnail, rank and
 * type.
 */
package com.lanrotro.plantix.domain.dukaan

interface DukaanProductVideo {
    /**
     * Duration in seconds
     */
    val durationSeconds: Long
    val title: String?
    val label: String?
    val url: String
    val thumbnailUrl: String?
    val rank: Int
    val type: DukaanProductVideoType
}
