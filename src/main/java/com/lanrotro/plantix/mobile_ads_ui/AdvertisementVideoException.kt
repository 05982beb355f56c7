/*
 * Wraps a failure to show a video ad, giving its id and whether the video was ready to play.
 */
package com.lanrotro.plantix.mobile_ads_ui

class AdvertisementVideoException(id: Long, videoWasReadyToPlay: Boolean, override val cause: Throwable) : RuntimeException(
    "Error on showing video ad for id '$id'. [Was video ready to play = $videoWasReadyToPlay]",
    cause
)
