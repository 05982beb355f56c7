/*
 * Models three ad item kinds, grouped under Standard and Interstitial bases that differ in
 * decoration data. Each item remembers which events it has reported and sends each new one to the
 * trackEvent callback given at construction, but only after every event listed in that event's
 * previous set has been tracked.
 */
package com.lanrotro.plantix.domain.advertisement

sealed class AdItem(
    private val trackEvent: (AdItemEvent) -> (Unit),
) {

    /**
     * Kept outside the constructor, so data class equality ignores it and copy() starts with an
     * empty set.
     */
    private val trackedEvents = mutableSetOf<AdItemEvent>()

    abstract val id: String
    abstract val adItemId: Long
    abstract val clickUrl: String?
    abstract val type: AdItemType

    fun isTracked(event: AdItemEvent) = trackedEvents.contains(event)

    // All preceding events must already be tracked; each event is reported only once.
    fun track(event: AdItemEvent) {
        // For example, if previous holds two events and only one is tracked, missing holds the
        // other and require throws IllegalArgumentException.
        val missing = event.previous.minus(trackedEvents)
        require(missing.isEmpty()) { "${missing.map { it.name }} must be called before ${event.name}!" }
        // Repeated calls for an already tracked event do nothing, so the callback runs at most
        // once per event.
        if (event !in trackedEvents) {
            trackEvent(event)
            trackedEvents += event
        }
    }

    data class Image(
        override val id: String,
        override val adItemId: Long,
        override val clickUrl: String?,
        override val decoration: Standard.Decoration,
        private val trackEvent: (AdItemEvent) -> Unit,
        val imageUrl: String,
    ) : Standard(trackEvent) {
        override val type: AdItemType = AdItemType.IMAGE
    }

    data class Video(
        override val id: String,
        override val adItemId: Long,
        override val clickUrl: String?,
        override val decoration: Standard.Decoration,
        private val trackEvent: (AdItemEvent) -> Unit,
        private val previewImageUrl: String?,
        val videoUrl: String,
    ) : Standard(trackEvent) {
        override val type = AdItemType.VIDEO
    }

    data class InterstitialImage(
        override val id: String,
        override val adItemId: Long,
        override val clickUrl: String?,
        val decoration: Interstitial.Decoration,
        private val trackEvent: (AdItemEvent) -> Unit,
        val imageUrl: String
    ) : Interstitial(trackEvent) {
        override val type = AdItemType.INTERSTITIAL_IMAGE
    }

    sealed class Standard(
        trackEvent: (AdItemEvent) -> Unit
    ) : AdItem(trackEvent) {
        /**
         * Standard items carry optional title, description, button and sponsor fields;
         * Interstitial ones carry only button text.
         */
        abstract val decoration: Decoration

        data class Decoration(
            val title: String?,
            val description: String?,
            val buttonText: String?,
            val sponsorImageUrl: String?,
        )
    }

    sealed class Interstitial(
        trackEvent: (AdItemEvent) -> Unit
    ) : AdItem(trackEvent) {
        data class Decoration(
            val buttonText: String
        )
    }
}
