package com.lanrotro.plantix.domain.pathogens

import com.lanrotro.plantix.domain.crop.Crop

/**
 * A pathogen that occurs often or more and more around the user's location.
 */
interface PathogenTrend {
    val defaultImage: String
    val eventType: EventType
    val crop: Crop
    val pathogenId: Int
    val pathogenName: String
    val pathogenClass: PathogenClass
    val isSeen: Boolean

    enum class EventType {
        HIGH_OCCURRENCE,
        ASCENDING_TREND,
    }
}
