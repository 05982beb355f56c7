package com.lanrotro.plantix.domain.crop_advisory

/**
 * An advisory event opened from a notification (loaded by its identifier).
 */
interface CropAdvisoryNotificationEvent : CropAdvisoryEvent
