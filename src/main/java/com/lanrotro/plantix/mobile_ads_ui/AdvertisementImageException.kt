/*
 * Wraps a failed image ad load with the ad id and its cause.
 */
package com.lanrotro.plantix.mobile_ads_ui

class AdvertisementImageException(
    adItemId: String,
    override val cause: Throwable
) : RuntimeException("Error on showing image ad for id '${adItemId}'.", cause)
