/*
 * Checks that an ad item reports each tracking event through its trackEvent callback at most once,
 * and only after the events that come before it.
 */
package com.lanrotro.plantix.domain.advertisement

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** An ad's events are reported in order (eligible, viewed, clicked), each once. */
class AdItemTest {

    /**
     * Collects every event that the item passes to its trackEvent callback; JUnit creates a new
     * instance for each test, so the list starts empty.
     */
    private val reported = mutableListOf<AdItemEvent>()
    private val item = AdItem.Image(
        id = "uuid",
        adItemId = 7L,
        clickUrl = null,
        decoration = AdItem.Standard.Decoration(null, null, null, null),
        trackEvent = { reported += it },
        imageUrl = "https://images.example/ad.jpg",
    )

    @Test
    fun eventsAreReportedOnceInOrder() {
        item.track(AdItemEvent.IS_ELIGIBLE)
        item.track(AdItemEvent.IS_VIEWED)
        // The repeated IS_VIEWED is dropped, which is why the expected list holds it only once.
        item.track(AdItemEvent.IS_VIEWED)
        item.track(AdItemEvent.IS_CLICKED)
        assertEquals(listOf(AdItemEvent.IS_ELIGIBLE, AdItemEvent.IS_VIEWED, AdItemEvent.IS_CLICKED), reported)
        assertTrue(item.isTracked(AdItemEvent.IS_CLICKED))
    }

    @Test
    fun anEventBeforeItsPredecessorsIsRejected() {
        item.track(AdItemEvent.IS_ELIGIBLE)
        // IS_CLICKED is tracked right after IS_ELIGIBLE, skipping IS_VIEWED; the thrown message
        // names the missing step.
        val error = runCatching { item.track(AdItemEvent.IS_CLICKED) }.exceptionOrNull()
        assertTrue(error is IllegalArgumentException)
        assertTrue(error!!.message!!.contains("IS_VIEWED"))
        // A rejected event leaves no trace: it is neither marked as tracked nor reported.
        assertFalse(item.isTracked(AdItemEvent.IS_CLICKED))
        assertEquals(listOf(AdItemEvent.IS_ELIGIBLE), reported)
    }
}
